// Stand-in for the college portal, for tests and local runs (not the real portal).
// A small multipart/form-data parser (RFC 7578) for the two upload endpoints.
package portal;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    /** One part: its form name, the file name if it is a file part (else null), and its bytes. */
    static final class Part {
        final String name, filename;
        final byte[] body;

        Part(String name, String filename, byte[] body) {
            this.name = name;
            this.filename = filename;
            this.body = body;
        }

        String text() { return new String(body, StandardCharsets.UTF_8); }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"[^\"]*\"|[^;\\s]+)");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");

    private Multipart() {}

    /** Parts by name; null when the content type is not multipart/form-data with a boundary or the body is malformed. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) return null;
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return null;
        String boundary = m.group(1).replace("\"", "");
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<String, Part>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) return null;
        pos += first.length;
        while (true) {
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') return parts; // closing delimiter
            int start = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (start < 0) return null;
            int headersEnd = indexOf(body, headEnd, start);
            if (headersEnd < 0) return null;
            String headers = new String(body, start + 2, headersEnd - start - 2, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int end = indexOf(body, next, contentStart);
            if (end < 0) return null;
            String name = null, filename = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0 || !line.substring(0, colon).trim().equalsIgnoreCase("Content-Disposition")) continue;
                String value = line.substring(colon + 1);
                Matcher n = NAME.matcher(value);
                if (n.find()) name = n.group(1);
                Matcher f = FILENAME.matcher(value);
                if (f.find()) filename = f.group(1);
            }
            // A repeated form name keeps only its last part here, while RFC 7578 allows several
            // file parts under one name.
            if (name != null) parts.put(name, new Part(name, filename, Arrays.copyOfRange(body, contentStart, end)));
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
