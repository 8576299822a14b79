package unnamed

/**
 * Appends one JSON string member, `"key":"value"` with both escaped (MobileApiClient.escapeJsonText)
 * and no spaces, as the trial's request hash is computed over it.
 */
fun appendJsonField(builder: StringBuilder, key: String, value: String) {
    builder.append('"').append(MobileApiClient.escapeJsonText(key)).append("\":\"")
        .append(MobileApiClient.escapeJsonText(value)).append('"')
}
