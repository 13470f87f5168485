/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ink file: UTF-8 lines of tab-separated words. Texts are URL-encoded, "~" stands for null.
 * <pre>
 * ink        1
 * format     MILADOR                      the default stroke format
 * session    [manufacturer model penId]   starts a session; no words when it has no source
 * stroke     MILADOR                      starts a stroke of the current session (numbered 0, 1, ... in the file)
 * point      x y f t                      one point of the current stroke, channels in format order
 * page       address                      starts a page
 * stroke-ref n                            puts stroke n on the current page
 * </pre>
 */
final class InkText {

    private static final String NULL = "~";

    private InkText() {
    }

    static void write(Ink ink, OutputStream out) throws IOException {
        Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        line(w, "ink", "1");
        line(w, "format", ink.getDefaultStrokeFormat().name());
        Map<InkStroke, Integer> numbers = new IdentityHashMap<>();
        for (int s = 0; s < ink.getSessionCount(); s++) {
            InkSession session = ink.getSession(s);
            InkSource source = session.getInkSource();
            if (source == null) {
                line(w, "session");
            } else {
                line(w, "session", encode(source.getManufacturer()), encode(source.getModel()), encode(source.getPenId()));
            }
            for (int k = 0; k < session.getStrokeCount(); k++) {
                InkStroke stroke = session.getStroke(k);
                numbers.put(stroke, numbers.size());
                line(w, "stroke", stroke.getStrokeFormat().name());
                int channels = stroke.getStrokeFormat().getChannelCount();
                for (int p = 0; p < stroke.getPointCount(); p++) {
                    String[] words = new String[channels + 1];
                    words[0] = "point";
                    for (int c = 0; c < channels; c++) {
                        words[c + 1] = Double.toString(stroke.get(c, p));
                    }
                    line(w, words);
                }
            }
        }
        for (int i = 0; i < ink.getPageCount(); i++) {
            InkPage page = ink.getPage(i);
            line(w, "page", encode(page.getAddress()));
            for (int k = 0; k < page.getStrokeCount(); k++) {
                Integer number = numbers.get(page.getStroke(k));
                if (number == null) {
                    throw new IOException("page " + page.getAddress() + " holds a stroke created by another ink");
                }
                line(w, "stroke-ref", number.toString());
            }
        }
        w.flush();
    }

    static Ink read(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Ink ink = new Ink();
        List<InkStroke> strokes = new ArrayList<>();
        InkSession session = null;
        InkStroke stroke = null;
        InkPage page = null;
        String line;
        int n = 0;
        while ((line = r.readLine()) != null) {
            n++;
            String[] words = line.split("\t", -1);
            try {
                check(n > 1 || words[0].equals("ink"), "not an ink file");
                switch (words[0]) {
                    case "ink":
                        check(n == 1 && words.length == 2 && words[1].equals("1"), "unknown ink version");
                        break;
                    case "format":
                        ink.setDefaultStrokeFormat(StrokeFormat.valueOf(words[1]));
                        break;
                    case "session":
                        check(words.length == 1 || words.length == 4, "session takes no words or three");
                        session = ink.newSession();
                        if (words.length == 4) {
                            session.setInkSource(new InkSource(decode(words[1]), decode(words[2]), decode(words[3])));
                        }
                        break;
                    case "stroke":
                        check(session != null && page == null, "stroke outside a session");
                        stroke = session.createStroke(StrokeFormat.valueOf(words[1]));
                        strokes.add(stroke);
                        break;
                    case "point":
                        check(stroke != null && page == null, "point outside a stroke");
                        check(words.length == stroke.getStrokeFormat().getChannelCount() + 1, "wrong number of channels");
                        int index = stroke.addPoint();
                        for (int c = 1; c < words.length; c++) {
                            stroke.set(c - 1, index, Double.parseDouble(words[c]));
                        }
                        break;
                    case "page":
                        check(words.length == 2, "page takes one word");
                        page = ink.newPage(decode(words[1]));
                        break;
                    case "stroke-ref":
                        check(page != null, "stroke-ref outside a page");
                        page.addStroke(strokes.get(Integer.parseInt(words[1])));
                        break;
                    default:
                        throw new IOException("unknown line kind " + words[0]);
                }
            } catch (RuntimeException | IOException e) {
                throw new IOException("ink line " + n + ": " + e.getMessage(), e);
            }
        }
        check(n > 0, "not an ink file: empty");
        return ink;
    }

    private static void line(Writer w, String... words) throws IOException {
        w.write(String.join("\t", words));
        w.write('\n');
    }

    private static void check(boolean ok, String message) throws IOException {
        if (!ok) {
            throw new IOException(message);
        }
    }

    private static String encode(String text) {
        return text == null ? NULL : URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String decode(String word) {
        return word.equals(NULL) ? null : URLDecoder.decode(word, StandardCharsets.UTF_8);
    }
}
