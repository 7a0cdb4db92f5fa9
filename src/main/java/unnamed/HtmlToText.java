package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StreamTokenizer;

public class HtmlToText {
    /**
     * Reads the stream to the end, dropping tags, decoding a few entities and collapsing
     * whitespace. Closes the input. The result is built with the platform default charset.
     */
    public static String htmlToText(InputStream in) throws Exception {
	BufferedInputStream fixedIn = new BufferedInputStream(in);
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	int a = 0;
	int lastint = 0;

	while((a = fixedIn.read()) != -1) {

	    // this will strip ws only if
	    // preceded by ws.
	    switch(a) {
                case '\t':
		    // tabs are dropped
		    break;
		// Unless this is the first whitespace after an isolated
		// newline, convert it to a space - otherwise forget it
		case 13:
		case 10:
		    if (lastint != '<' &&
			lastint != 13 &&
			lastint != 10) {
			out.write(' ');
		    } else {
		    }
		    break;
		    // handle entities
		case '&':
		    handleEntity(fixedIn, out);
		    break;
		case '<':
		    handleTag(fixedIn, out);
		    break;
		    // watch out for repeats
		default:
		    if (isWhitespace(a) && isWhitespace(lastint)) {
			// repeated whitespace is skipped
		    } else {
			// this is the normal case
			out.write(a);
		    }
	    }
	    
	    // lastint is the raw previous byte, even when it was dropped. A tab followed by a space
	    // therefore writes nothing.
	    lastint = a;
	}
	
	fixedIn.close();
	out.close();
	
	return out.toString();
    }


    public static boolean isWhitespace(int c) {
	if (c == ' ' ||
	    c == '\n' ||
	    c == '\r' ||
	    c == '\t') {
	    return true;
	} else {
	    return false;
	}
    }

    private static void handleTag(InputStream in, OutputStream out) throws Exception {
	// this should only be passed the start of the tag

	in.mark(10000);

	StreamTokenizer st = new StreamTokenizer(in);
	// make greater-than the end of an isolated html character
	st.whitespaceChars('>', '>');
	// Space and '/' count as word characters so "p align" and "/h1" come through as single tokens.
	// '>' ends the token.
	st.wordChars(' ', ' ');
	st.wordChars('/', '/');
	st.lowerCaseMode(true);
		
	st.nextToken();
	String thisWord;

	if (st.sval == null) {
	    // a tag that starts with no word, such as "<!--" or "<!DOCTYPE", is still skipped to its '>'
	    thisWord = "";
	} else {
	    thisWord = st.sval.trim();
	}

	if (thisWord.equals("p") ||
	    thisWord.equals("p align")) {
	    out.write('\n');
	    out.write('\n');
	} else if (thisWord.equals("br")) {
	    out.write((System.getProperty("line.separator")).getBytes());
	} else if (thisWord.equals("li")) {
	    out.write('\n');
	    out.write(' ');
	    out.write('-');
	    out.write(' ');
	} else if (thisWord.equals("h1") ||
		   thisWord.equals("h2") ||
		   thisWord.equals("h3") ||
		   thisWord.equals("h4")) {
	    out.write('\n');
	    out.write('\n');
	} else if (thisWord.equals("/h1") ||
		   thisWord.equals("/h2") ||
		   thisWord.equals("/h3") ||
		   thisWord.equals("/h4")) {
	    out.write('\n');
	    out.write('\n');
	}
	
	// reset the stream
	in.reset();

	// otherwise wait until the tag closes
	int a = in.read();
	while(a != '>' && a != -1) {
	    // A nested '<' is skipped up to its own '>', and this loop then continues to the next '>'.
	    if (a == '<') {
		// recursively call handleTag - this isn't a valid tag,
		// it was just a "<" in the html.
		handleTag(in, out);
	    }
	    a = in.read();
	}
    }



    private static void handleEntity(InputStream in, OutputStream out) throws Exception {
	// Unlike handleTag there is no reset, so whatever the tokenizer reads here is consumed.
	StreamTokenizer st = new StreamTokenizer(in);
	
	st.ordinaryChar(' ');
	st.wordChars('/', '/');
	st.wordChars('#', '#');
	st.whitespaceChars(';', ';');
	st.lowerCaseMode(true);
    
	st.nextToken();
	
	if (st.sval == null) {
	    return;
	} else if (st.sval.equals("quot")) {
	    out.write('\"');
	} else if (st.sval.equals("nbsp")) {
	    out.write(' ');
	} else if (st.sval.equals("&") ||
		   st.sval.equals("amp")) {
	    out.write('&');
	} else if (st.sval.equals("gt")) {
	    out.write('>');
	} else if (st.sval.equals("lt")) {
	    out.write('<');
	} else if (st.sval.substring(0, 1).equals("#")) {
	    // "&#65;" and "&#x41;" write byte 65. OutputStream.write(int) keeps only the low 8 bits of the value.
	    out.write(st.sval.startsWith("#x") ? Integer.parseInt(st.sval.substring(2), 16) : Integer.parseInt(st.sval.substring(1, st.sval.length())));
	} 
    }
}
