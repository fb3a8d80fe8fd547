/*
 * Walks the text one char at a time. Each character that could end or break a quoted JavaScript
 * string is replaced by its escape, and the rest is copied as it is. QuestionWebBridge passes
 * every value it places in a page call through here.
 */
package utils;

/** Makes text safe to place inside a JavaScript string literal. */
public final class JsStringEscaper {

    private JsStringEscaper() {
    }

    /**
     * Escapes backslashes, line breaks and the quote that closes the literal: the single quote when
     * {@code singleQuoted}, else the double quote. A null text gives "".
     */
    public static String escape(String text, boolean singleQuoted) {
        if (text == null) {
            return "";
        }
        // Sixteen spare chars leave room for a few escapes before the builder has to grow.
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    // A backslash becomes two. So a backslash followed by n in the text reaches
                    // the page as those two characters, not as a line break.
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                // U+2028 and U+2029 end a line inside string literals in older JavaScript engines,
                // so they are written as escapes like a newline.
                case '\u2028':
                    out.append("\\u2028");
                    break;
                case '\u2029':
                    out.append("\\u2029");
                    break;
                case '\'':
                    // Only the quote that closes the literal is escaped. With singleQuoted true,
                    // the text It's "ok" comes out as It\'s "ok"; with false, as It's \"ok\".
                    out.append(singleQuoted ? "\\'" : "'");
                    break;
                case '"':
                    out.append(singleQuoted ? "\"" : "\\\"");
                    break;
                case '/':
                    // keeps "</script>" inside the text from ending an enclosing script block
                    out.append(i > 0 && text.charAt(i - 1) == '<' ? "\\/" : "/");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }
}
