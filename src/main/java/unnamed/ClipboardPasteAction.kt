/*
 * Performs one of three clipboard actions on a text field held by a v92, chosen by the mode given
 * at construction: 0 works on the current selection, 1 cuts the selection, and any other value
 * pastes. Cut and paste both rebuild the field text from the part before the selection, the new
 * content and the part after it. They then store that text with a collapsed cursor, call
 * q(qg0.None) and set manager.a.e.
 */
package unnamed

import android.text.Annotation
import android.text.Spanned

import java.util.ArrayList

class ClipboardPasteAction(private val manager: v92, private val mode: Int) {
    suspend fun invoke() {
        when (mode) {
            0 -> {
                manager.s()
                // Returns when v92.a yields null; its e is read as the selected text and its f as
                // a za2 whose a is the range.
                val selection = v92.a(manager) ?: return
                val selectedText = selection.e as String
                val range = (selection.f as za2).a
                val handler = manager.i ?: return
                // Nothing happens for empty text or when za2.c is true for the range.
                if (selectedText.length == 0 || za2.c(range)) return
                de2.Y(handler.a, c7(handler, g(range, null, handler, selectedText), null, 11))
            }
            1 -> {
                // Remove the selected text from the field and put it on the clipboard
                var cut: ma? = null
                // Cutting runs only when za2.c is false for the current selection and manager.j()
                // is true.
                if (!za2.c(manager.n().b) && manager.j()) {
                    cut = zs1.i(manager.n())
                    val prefix = zs1.k(manager.n(), manager.n().a.f.length)
                    val suffix = zs1.j(manager.n(), manager.n().a.f.length)
                    val combined = ka(prefix)
                    combined.a(suffix)
                    val result = combined.b()
                    // Both cursor ends go to za2.f of the old selection, so the cursor collapses
                    // where the removed text was.
                    val cursor = za2.f(manager.n().b)
                    manager.c.i(v92.e(result, wt1.a(cursor, cursor)))
                    manager.q(qg0.None)
                    manager.a.e = true
                }
                if (cut != null) {
                    // The clipboard is written only after the field update, so with no clipboard
                    // manager the text is still removed.
                    val cipManager = manager.g ?: return
                    (cipManager as b4).a(dx.M(cut))
                }
            }
            else -> {
                val cipManager = manager.g ?: return
                val clipData = (cipManager as b4).a.a().primaryClip ?: return
                // Only the first clipboard item is used; text that is not Spanned becomes an
                // unstyled ma.
                val item = hr(clipData).a.getItemAt(0) ?: return
                val text = item.text ?: return

                val annotatedString = if (text !is Spanned) {
                    ma(text.toString())
                } else {
                    val spannedText = text as Spanned
                    val annotations = spannedText.getSpans(0, spannedText.length, Annotation::class.java)
                    val spansList = ArrayList<la>()
                    for (annotation in annotations) {
                        // Only annotations with this key are decoded; all others are ignored.
                        if (annotation.key == "androidx.compose.text.SpanStyle") {
                            val start = spannedText.getSpanStart(annotation)
                            val end = spannedText.getSpanEnd(annotation)
                            // The annotation value holds the style attributes as tagged binary records
                            val decoder = c00(annotation.value)
                            val parcel = decoder.b

                            var textColor = wr.g
                            var fontSize = jb2.c
                            var fontWeight: nc0? = null
                            var fontStyle: lc0? = null
                            var fontSynthesis: mc0? = null
                            var fontFeatureSettings: String? = null
                            var letterSpacing = jb2.c
                            var baselineShift: sk? = null
                            var geometricTransform: ha2? = null
                            var background = wr.g
                            var decoration: n82? = null
                            var shadow: c02? = null

                            // Each record is a tag byte followed by its payload. A break inside
                            // the when leaves the whole loop, so a payload shorter than its tag
                            // needs ends parsing and keeps the fields read so far. An unknown tag
                            // consumes only its tag byte.
                            while (parcel.dataAvail() > 1) {
                                when (parcel.readByte().toInt()) {
                                    1 -> { if (parcel.dataAvail() < 8) break; textColor = decoder.a() }
                                    2 -> { if (parcel.dataAvail() < 5) break; fontSize = decoder.b() }
                                    3 -> { if (parcel.dataAvail() < 4) break; fontWeight = nc0(parcel.readInt()) }
                                    4 -> { if (parcel.dataAvail() < 1) break; fontStyle = lc0(parcel.readByte().toInt().let { if (it == 1) 1 else 0 }) }
                                    5 -> {
                                        if (parcel.dataAvail() < 1) break
                                        fontSynthesis = mc0(when (parcel.readByte().toInt()) { 0 -> 0; 1 -> 65535; 3 -> 2; 2 -> 1; else -> 0 })
                                    }
                                    // Tag 6 has no length check, so readString decides what it
                                    // reads.
                                    6 -> fontFeatureSettings = parcel.readString()
                                    7 -> { if (parcel.dataAvail() < 5) break; letterSpacing = decoder.b() }
                                    8 -> { if (parcel.dataAvail() < 4) break; baselineShift = sk(parcel.readFloat()) }
                                    9 -> { if (parcel.dataAvail() < 8) break; geometricTransform = ha2(parcel.readFloat(), parcel.readFloat()) }
                                    10 -> { if (parcel.dataAvail() < 8) break; background = decoder.a() }
                                    11 -> {
                                        if (parcel.dataAvail() < 4) break
                                        // Bit 0 selects n82.c and bit 1 selects n82.d. For rawInt
                                        // 3 both bits are set and their a values are ORed, and for
                                        // 0 the result is n82.b.
                                        val rawInt = parcel.readInt()
                                        val hasSecondFlag = (rawInt and 2) != 0
                                        val hasFirstFlag = (rawInt and 1) != 0
                                        decoration = if (hasSecondFlag && hasFirstFlag) n82(n82.d.a or n82.c.a) else if (hasSecondFlag) n82.d else if (hasFirstFlag) n82.c else n82.b
                                    }
                                    12 -> {
                                        if (parcel.dataAvail() < 20) break
                                        // The color is read first. The next two floats are packed
                                        // into one Long, the first in the high 32 bits and the
                                        // second masked into the low 32 bits so its sign does not
                                        // spread. A third float follows.
                                        shadow = c02(decoder.a(), (parcel.readFloat().toRawBits().toLong() shl 32) or (parcel.readFloat().toRawBits().toLong() and 0xFFFFFFFFL), parcel.readFloat())
                                    }
                                }
                            }
                            // Each decoded annotation becomes one la spanning its start and end in
                            // the pasted text.
                            spansList.add(la(start, end, q22(textColor, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings, letterSpacing, baselineShift, geometricTransform, null, background, decoration, shadow, 49152)))
                        }
                    }
                    // The span list is passed as null when no annotation matched.
                    ma(if (spansList.isEmpty()) null else spansList, text.toString())
                }

                // Insert the pasted text in place of the current selection
                if (manager.j()) {
                    // The pasted text replaces the selection only when manager.j() is true;
                    // otherwise the clip is read and then discarded.
                    val prefix = zs1.k(manager.n(), manager.n().a.f.length)
                    val combined = ka(prefix)
                    combined.a(annotatedString)
                    val result = combined.b()
                    val suffix = zs1.j(manager.n(), manager.n().a.f.length)
                    val temp = ka(result)
                    temp.a(suffix)
                    val finalStr = temp.b()

                    // The cursor lands after the inserted text: if za2.f gives 4 and 3 characters
                    // are pasted, both ends are 7.
                    val len = za2.f(manager.n().b) + annotatedString.f.length
                    manager.c.i(v92.e(finalStr, wt1.a(len, len)))
                    manager.q(qg0.None)
                    manager.a.e = true
                }
            }
        }
    }
}
