/*
 * Feeds ISO-8859-1 HTML to HtmlToText.htmlToText and compares the exact text it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class HtmlToTextTest {

    @Test
    public void licencePageBecomesText() throws Exception {
        // Headings and paragraphs each give two line breaks, and a line break inside text becomes
        // a space. Each li starts a "\n - " line, and named and numeric entities are decoded.
        String html = "<html><body><h1>License</h1>\n<p>Use &amp; copy\nfreely &lt;ok&gt;."
                + "<ul><li>One<li>Two</ul>&quot;x&quot;&#65;</body></html>";
        String text = HtmlToText.htmlToText(new ByteArrayInputStream(html.getBytes("ISO-8859-1")));
        assertEquals("\n\nLicense\n\n\n\nUse & copy freely <ok>.\n - One\n - Two\"x\"A", text);
        // The doctype and the comment leave nothing, and the hex entity &#x42; gives B.
        html = "<!DOCTYPE html><p>A<!-- note -->&#x42;";
        assertEquals("\n\nAB", HtmlToText.htmlToText(new ByteArrayInputStream(html.getBytes("ISO-8859-1"))));
    }
}
