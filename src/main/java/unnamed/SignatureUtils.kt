/*
 * Helpers in four groups: pointer-gesture handlers that turn press and drag events into selection
 * callbacks, editor-value text slicing, array copy helpers plus system property readers, and a
 * verifier for a signer block. Each gesture handler follows the same pattern: it starts the
 * callback, forwards and consumes every drag change, and on a completed drag consumes the up
 * changes before stopping, otherwise cancelling. The verifier reads length-prefixed sections and
 * records problems in a RetryBudget by numeric code. verifySignerBlock calls verifySignatures for
 * each payload and for the signed-data section, and that section's lineage attribute goes to
 * verifySignatureBlock. Each stage returns early once the result reports failure or errors.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min

/**
 * Shifts right and keeps the low five bits, so the result is always 0..31; for example, value
 * 0x3E0 with shift 5 gives 31.
 */
fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1f

/**
 * Emits one layout node carrying a shared measure policy, the current locals, the compound key
 * hash and the materialized modifier, then runs content inside that node.
 */
fun renderContent(modifier: UiModifier, content: ComposableContent, composer: UiComposer, changed: Int) {
    composer.startRestartGroup(-1854833411)
    // Bit value 4 marks a changed modifier and 2 an unchanged one, merged with the caller's flags.
    val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    // Skips the body when nothing changed since the last composition
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var remembered = composer.rememberedValue()
        // The shared policy is stored in the slot on first composition and read back on later
        // ones.
        if (remembered === ComposerConstants.empty) {
            remembered = MeasurePolicies.shared
            composer.updateRememberedValue(remembered)
        }
        val policy = remembered as LayoutPolicy
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocals()
        val materialized = ModifierSupport.materialize(composer, modifier)
        val factory = NodeSetters.factory
        composer.startReusableNode()
        // A new node is built through the factory only while inserting; otherwise the existing
        // node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // These setters target the node opened just above, so they have to run after createNode or
        // useNode and before content adds children.
        NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, policy)
        NodeUpdater.set(NodeSetters.setLocals, composer, locals)
        NodeUpdater.set(NodeSetters.setKeyHash, composer, keyHash)
        NodeUpdater.refresh(composer, NodeSetters.refresh)
        NodeUpdater.set(NodeSetters.setModifier, composer, materialized)
        // Children emitted by content land inside this node, and end(true) closes it.
        content.invoke(composer, 6)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    // The restart block recomposes with the same modifier and content, and ORs 1 into the flags.
    if (restartScope != null) {
        restartScope.updateBlock = { nextComposer: UiComposer, _: Int ->
            renderContent(modifier, content, nextComposer, changed or 1)
        }
    }
}

/**
 * Starts selection in triple-click mode when clickCount exceeds 2 and in double-click mode
 * otherwise. It then waits up to the press timeout for the same pointer's next change before
 * deciding whether to cancel, stop, or continue as a drag.
 */
suspend fun handleTimedGesture(
    scope: ComposeState,
    callback: GestureCallback,
    event: ProfileReport,
    clickCount: Int,
) {
    try {
        val first = event.changes.first()
        val pointerId = first.id
        callback.onStart(first.position, if (clickCount > 2) ExpandModes.tripleClick else ExpandModes.doubleClick)
        // Packed offset with both coordinates NaN
        var dragOffset = 9205357640488583168L
        val timeout = scope.viewConfig().pressTimeout()
        // A timeout yields null, which maps to Timeout; then no onDrag is sent before the drag
        // loop starts.
        val resolution = scope.withTimeoutOrNull(timeout) {
            // If the event has no change for this pointer id, the gesture is treated as cancelled.
            val change = awaitEvent(EventPass.Main).changes.firstOrNull { it.id == pointerId }
            if (change == null) {
                GestureState.Cancel
            } else if (ChangeChecks.changedToUp(change)) {
                GestureState.Up
            } else {
                dragOffset = change.position
                GestureState.Drag
            }
        } ?: GestureState.Timeout
        if (resolution == GestureState.Cancel) {
            callback.onCancel()
            return
        }
        if (resolution == GestureState.Up) {
            callback.onStop()
            return
        }
        // Only the Drag branch assigned dragOffset, so onDrag never receives the NaN initial value
        // here.
        if (resolution == GestureState.Drag) {
            callback.onDrag(dragOffset)
        }
        // drag returns false when tracking ends without completing, and the else branch maps that
        // to onCancel.
        val completed = DragGestures.drag(scope, pointerId) { change ->
            callback.onDrag(change.position)
            change.consume()
        }
        if (completed) {
            val changes = scope.handler.currentEvent.changes
            for (index in changes.indices) {
                val change = changes[index]
                if (ChangeChecks.changedToUp(change)) {
                    change.consume()
                }
            }
            callback.onStop()
        } else {
            callback.onCancel()
        }
    } catch (e: CancellationException) {
        callback.onCancel()
        throw e
    }
}

fun areEqual(first: Long, second: Long): Boolean = first == second

/**
 * Two branches. When bit 1 of buttons is set, it runs a single-click selection that follows the
 * pointer. Otherwise the selection mode comes from the click count and the drag extends it.
 */
suspend fun handleSelectionDrag(scope: ComposeState, callback: SelectionCallback, clicks: EntryList, event: ProfileReport) {
    val first = event.changes[0]
    if ((event.buttons and 1) != 0) {
        val position = first.position
        val state = callback.state as TextFieldValueHolder
        val layout = state.layout
        // These checks return before the try, so finish is not called for a field without layout
        // or that is not editable.
        if (layout == null || layout.result() == null || !state.isEditable()) return
        // The drag index is reset to -1 before a new selection begins.
        state.dragIndex = -1
        val focus = state.focusHandle
        if (focus != null) {
            FocusHandle.request(focus)
        }
        callback.updateSelection(state.currentValue(), position, false, ExpandModes.singleClick)
        try {
            first.consume()
            val completed = DragGestures.drag(scope, first.id) { change ->
                val current = callback.state as TextFieldValueHolder
                callback.updateSelection(current.currentValue(), change.position, false, ExpandModes.singleClick)
                change.consume()
            }
            if (completed) {
                val changes = scope.handler.currentEvent.changes
                for (index in changes.indices) {
                    val change = changes[index]
                    if (ChangeChecks.changedToUp(change)) {
                        change.consume()
                    }
                }
            }
        } finally {
            callback.finish()
        }
    } else {
        val clickCount = clicks.clickCount
        // A clickCount of 1 gives single-click mode and 2 gives double-click mode. Any other
        // value, including 0 or 3 and above, gives triple-click mode.
        val mode = if (clickCount != 1) {
            if (clickCount != 2) ExpandModes.tripleClick else ExpandModes.doubleClick
        } else {
            ExpandModes.singleClick
        }
        val position = first.position
        val state = callback.state as TextFieldValueHolder
        // Empty text returns early, before focus is requested or any handles are shown.
        if (!state.isEditable() || state.currentValue().text.text.length == 0) return
        val layout = state.layout
        if (layout == null || layout.result() == null) return
        val focus = state.focusHandle
        if (focus != null) {
            FocusHandle.request(focus)
        }
        // The press position is stored as dragStart, and the first update is the only call that
        // passes true.
        state.dragStart = position
        state.dragIndex = -1
        state.showHandles(true)
        val range = callback.updateSelection(state.currentValue(), state.dragStart, true, mode)
        // For double and triple clicks, the range returned by the first update is kept as
        // dragRange and dragStarted is set.
        if (clickCount >= 2) {
            callback.dragStarted = true
            callback.dragRange = TextSpan(range)
        }
        try {
            // Word and paragraph modes count as extended from the start, while a single click
            // becomes extended only after the drag delivers a change. Up changes are consumed only
            // when extended is true.
            var extended = mode != ExpandModes.singleClick
            val completed = DragGestures.drag(scope, first.id) { change ->
                val current = callback.state as TextFieldValueHolder
                callback.updateSelection(current.currentValue(), change.position, false, mode)
                extended = true
                change.consume()
            }
            if (completed && extended) {
                val changes = scope.handler.currentEvent.changes
                for (index in changes.indices) {
                    val change = changes[index]
                    if (ChangeChecks.changedToUp(change)) {
                        change.consume()
                    }
                }
            }
        } finally {
            // finish runs in finally, so it is also called when drag throws or the coroutine is
            // cancelled.
            callback.finish()
        }
    }
}

/**
 * Uses the smaller and larger selection ends, so a reversed selection yields the same text as a
 * forward one.
 */
fun getSelectedText(value: EditorValue): StyledText {
    val text = value.text
    val selection = value.selection
    return text.subSequence(TextSpan.min(selection), TextSpan.max(selection))
}

/**
 * Returns up to count characters after the selection end. For example, with text length 20, end 10
 * and count 5, the result is 10..15; with count 50 the sum 60 is clamped to 20.
 */
fun getTextAfter(value: EditorValue, count: Int): StyledText {
    val text = value.text
    val selection = value.selection
    val end = TextSpan.max(selection)
    val length = text.text.length
    val sum = end + count
    // An overflowing sum falls back to the text length
    val limit = if (((count xor sum) and (end xor sum)) < 0) length else sum
    return text.subSequence(end, min(limit, length))
}

/**
 * Returns up to count characters before the selection start. For example, start 3 and count 5 give
 * difference -2, which max clamps to 0, so the result is 0..3.
 */
fun getTextBefore(value: EditorValue, count: Int): StyledText {
    val text = value.text
    val selection = value.selection
    val start = TextSpan.min(selection)
    val difference = start - count
    // An overflowing difference falls back to zero
    val limit = if (((start xor difference) and (count xor start)) < 0) 0 else difference
    return text.subSequence(max(0, limit), TextSpan.min(selection))
}

/**
 * Reads Main-pass events until one arrives where every change passes isUp, and returns that whole
 * event. An event with no changes passes at once.
 */
suspend fun awaitAllReady(scope: ComposeState): ProfileReport {
    var event = scope.awaitEvent(EventPass.Main)
    while (true) {
        if (event.changes.all { ChangeChecks.isUp(it) }) {
            return event
        }
        event = scope.awaitEvent(EventPass.Main)
    }
}

/**
 * Like awaitAllReady, but it also requires a set bit from 0x42 in kindFlags, and it returns only
 * the first change.
 */
suspend fun awaitFirstReady(scope: ComposeState): TouchPoint {
    var event = scope.awaitEvent(EventPass.Main)
    while (true) {
        val changes = event.changes
        if ((event.kindFlags and 0x42) != 0 && changes.all { ChangeChecks.isUp(it) }) {
            return changes[0]
        }
        event = scope.awaitEvent(EventPass.Main)
    }
}

fun getIntProperty(defaultValue: Int, mask: Int, name: String): Int {
    // The upper bound is Int.MAX_VALUE when bit 8 of mask is set and 2097150 otherwise. The lower
    // bound is always 1, so toInt never alters the value.
    val maxValue = if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
    return getLongProperty(name, defaultValue.toLong(), 1L, maxValue).toInt()
}

/**
 * Returns a new array two slots longer, with first and second placed at index and index+1; index
 * must lie in 0..size. For example, [a,b] at index 1 becomes [a,first,second,b].
 */
fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size + 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index + 2, index, array.size)
    result[index] = first
    result[index + 1] = second
    return result
}

/**
 * Appends every lineage certificate to result.chain and requires the chain's last entry to equal
 * the signer, else error 34.
 */
fun verifySignatureBlock(
    data: ByteArray,
    signer: SignerCertificate?,
    result: RetryBudget
) {
    try {
        // The lineage bytes are read in little-endian order.
        val nodes = LineageReader.read(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN))
        val chain = result.chain
        for (node in nodes) {
            chain.add(node.certificate)
        }
        // The lineage has to end with the signer's certificate
        if (signer!! != chain[chain.size - 1]) {
            result.addError(34)
        }
    } catch (e: SecurityException) {
        result.addError(35)
    } catch (e: IllegalArgumentException) {
        result.addError(34)
    } catch (e: Exception) {
        result.addError(33)
    }
}

/**
 * An unset property, or one that cannot be read because of a SecurityException, yields
 * defaultValue. A value that will not parse, or lies outside the inclusive range, throws
 * IllegalStateException with the name and value.
 */
fun getLongProperty(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    SystemProps.value
    val prefix = "System property '"
    val property = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }
    if (property == null) {
        return defaultValue
    }
    val parsed = LongParser.parse(property)
    if (parsed == null) {
        throw IllegalStateException(prefix + name + "' has unrecognized value '" + property + '\''.toString())
    }
    if (minValue <= parsed && parsed <= maxValue) return parsed
    throw IllegalStateException(prefix + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsed + '\''.toString())
}

fun toSnapshot(source: FmSource): SnapshotData {
    return SnapshotData(source.first, source.second, source.third, source.fourth)
}

/**
 * Reverses insertPair by dropping the elements at index and index+1; for example, [a,x,y,b] at
 * index 1 becomes [a,b].
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

/**
 * Each entry holds an int algorithm id followed by length-prefixed signature bytes. Unknown ids
 * only add warning 19, and a malformed entry gives error 20 with its position. Once
 * ObjectUtils.selectSignatures has chosen among the entries, every chosen signature is verified
 * over data with the signer's public key.
 */
fun verifySignatures(
    data: ByteArray,
    minVersion: Int,
    signer: SignerCertificate?,
    buffer: ByteBuffer,
    result: RetryBudget
) {
    val entries = ArrayList<SignedEntry>(1)
    var count = 0
    while (buffer.hasRemaining()) {
        // The count is incremented before parsing, so error 20 reports the 1-based position of the
        // bad entry.
        count++
        try {
            val entry = ObjectUtils.sliceLengthPrefixed(buffer)
            val algorithmId = entry.int
            val signatureBytes = ObjectUtils.readLengthPrefixed(entry)
            val algorithm = SignatureAlgorithm.findById(algorithmId)
            if (algorithm == null) {
                result.warnings.add(BaseMessage(19, arrayOf<Any>(algorithmId)))
                continue
            }
            entries.add(SignedEntry(algorithm, signatureBytes))
        } catch (e: ParseError) {
            result.addError(20, count)
            return
        } catch (e: BufferUnderflowException) {
            result.addError(20, count)
            return
        }
    }
    // Error 17 is raised when no entry had a known algorithm, including when the buffer was empty.
    if (entries.isEmpty()) {
        result.addError(17)
        return
    }
    val supported = try {
        ObjectUtils.selectSignatures(entries, minVersion, Integer.MAX_VALUE, true)
    } catch (e: MergeError) {
        val builder = StringBuilder()
        for (entry in entries) {
            if (builder.length > 0) {
                builder.append(", ")
            }
            builder.append(entry.algorithm)
        }
        result.addError(26, builder.toString(), e)
        return
    }

    for (entry in supported) {
        val algorithm = entry.algorithm
        val spec = algorithm.signatureSpec
        val algorithmName = spec.first as String
        val params = spec.second as AlgorithmParameterSpec?
        val publicKey = signer!!.certificate.publicKey
        // On success the loop moves to the next entry and a failed verify returns with error 21.
        // Only the four caught exception types become the error value, which leads to error 22 and
        // stops the loop.
        val error: GeneralSecurityException = try {
            val signature = Signature.getInstance(algorithmName)
            signature.initVerify(publicKey)
            if (params != null) {
                // Parameters are set after initVerify and before update, as Signature requires.
                signature.setParameter(params)
            }
            signature.update(data)
            if (!signature.verify(entry.signature)) {
                result.addError(21, algorithm)
                return
            }
            continue
        } catch (e: InvalidKeyException) {
            e
        } catch (e: InvalidAlgorithmParameterException) {
            e
        } catch (e: SignatureException) {
            e
        } catch (e: NoSuchAlgorithmException) {
            e
        }
        result.addError(22, algorithm, error)
        break
    }
}

/**
 * Returns a copy one slot shorter, without the element at index; for example, [a,b,c] at index 1
 * becomes [a,c].
 */
fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 1)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 1, array.size)
    return result
}

/**
 * Waits for the pointer to pass touch slop and returns without any callback if awaitSlop returns
 * null. Selection starts only when the slop-crossing point is closer to the press than the slop.
 */
suspend fun awaitDragTarget(scope: ComposeState, callback: GestureCallback, event: ProfileReport) {
    try {
        val first = event.changes.first()
        val drag = DragGestures.awaitSlop(scope, first.id) ?: return
        val position = drag.position
        val slop = DragGestures.touchSlop(scope.viewConfig(), first.type)
        // Only a drag that stayed within the touch slop of the press starts a selection
        if (!(Offsets.distance(Offsets.minus(first.position, position)) < slop)) return
        // The selection starts at the slop-crossing position rather than at the original press.
        callback.onStart(position, TouchExpandMode.instance)
        val completed = DragGestures.drag(scope, drag.id) { change ->
            callback.onDrag(change.position)
            change.consume()
        }
        if (completed) {
            val changes = scope.handler.currentEvent.changes
            for (index in changes.indices) {
                val change = changes[index]
                if (ChangeChecks.changedToUp(change)) {
                    change.consume()
                }
            }
            callback.onStop()
        } else {
            callback.onCancel()
        }
    } catch (e: CancellationException) {
        callback.onCancel()
        throw e
    }
}

/**
 * Steps run in order: parse the certificate and compare its SHA-256 digest, then verify each
 * signed payload against the signature with the same id, then verify an optional trailing
 * signed-data section and its attributes.
 */
@Throws(NoSuchAlgorithmException::class, ParseError::class)
fun verifySignerBlock(
    buffer: ByteBuffer,
    factory: CertificateFactory,
    result: RetryBudget,
    signedPayloads: HashMap<Int, ByteArray>,
    expectedDigest: ByteArray,
    minVersion: Int
) {
    val warnings = result.warnings
    val encoded = ObjectUtils.readLengthPrefixed(buffer)
    var signer: SignerCertificate? = null
    val certificate = try {
        factory.generateCertificate(ByteArrayInputStream(encoded)) as X509Certificate
    } catch (e: CertificateException) {
        // A certificate that fails to parse adds error 18, and the error check below then returns.
        result.addError(18, e)
        null
    }
    if (certificate != null) {
        val candidate = SignerCertificate(certificate, encoded)
        // The certificate joins result.signers even when its digest mismatches, but only a match
        // sets signer.
        result.signers.add(candidate)
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(encoded)
        val actualDigest = digest.digest()
        if (!Arrays.equals(expectedDigest, actualDigest)) {
            result.addError(27, ObjectUtils.toHex(actualDigest), ObjectUtils.toHex(expectedDigest))
        } else {
            signer = candidate
        }
    }

    // Signature checks are skipped once any certificate or digest error has been recorded.
    if (result.isFailed() || result.hasErrors()) {
        return
    }

    val signatureList = ObjectUtils.sliceLengthPrefixed(buffer)
    val signatures = HashMap<Int, ByteBuffer>()
    while (signatureList.hasRemaining()) {
        val entry = ObjectUtils.sliceLengthPrefixed(signatureList)
        val id = entry.int
        val value = ObjectUtils.sliceLengthPrefixed(entry)
        // If two entries share an id, the later one replaces the earlier.
        signatures[id] = value
    }

    for ((key, payload) in signedPayloads) {
        // Payload key 31 is never verified and only adds warning 39.
        if (key == 31) {
            warnings.add(BaseMessage(39, arrayOf<Any>(31)))
            continue
        }
        // Any other payload without a matching signature id gives error 17 and stops.
        if (!signatures.containsKey(key)) {
            result.addError(17)
            return
        }
        verifySignatures(payload, minVersion, signer, signatures[key]!!, result)
        if (result.isFailed() || result.hasErrors()) {
            return
        }
    }

    if (buffer.hasRemaining()) {
        val signedData = ObjectUtils.sliceLengthPrefixed(buffer)
        val signatureBlock = ObjectUtils.sliceLengthPrefixed(buffer)
        val signedBytes = ByteArray(signedData.remaining())
        // get moves the position to the end, and flip then resets it to 0 with the same limit, so
        // the signed bytes can be read again for attributes.
        signedData.get(signedBytes)
        (signedData as Buffer).flip()
        verifySignatures(signedBytes, minVersion, signer, signatureBlock, result)
        if (!result.hasErrors() && !result.isFailed()) {
            // The attributes are the first length-prefixed section inside signedData, parsed only
            // when the signatures over it verified.
            val attributes = ObjectUtils.sliceLengthPrefixed(signedData)
            var count = 0
            while (attributes.hasRemaining()) {
                // count is the 1-based position reported by error 31 when an attribute cannot be
                // parsed.
                count++
                try {
                    val attribute = ObjectUtils.sliceLengthPrefixed(attributes)
                    val attributeId = attribute.int
                    val value = ByteArray(attribute.remaining())
                    attribute.get(value)
                    // Signing lineage attribute
                    if (attributeId == -1654455305) {
                        verifySignatureBlock(value, signer, result)
                        continue
                    }
                    // Attribute holding a value that has to be positive
                    if (attributeId == -465807034) {
                        // Reads the first eight bytes as a little-endian long; fewer bytes throw
                        // BufferUnderflowException, which leads to error 31.
                        val number = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getLong()
                        if (number > 0L) {
                            continue
                        }
                        // A zero or negative value adds error 38, and parsing continues with the
                        // next attribute.
                        result.addError(38, number)
                        continue
                    }
                    // Any other attribute id adds warning 32 and is otherwise ignored.
                    warnings.add(BaseMessage(32, arrayOf<Any>(attributeId)))
                } catch (e: ParseError) {
                    result.addError(31, count)
                    return
                } catch (e: BufferUnderflowException) {
                    result.addError(31, count)
                    return
                }
            }
        }
    }
}
