// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api;

import com.milador.api.util.PageAddress;
import com.milador.infra.core.pen.PenSerial;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads pen files, a line-based text format (UTF-8; blank lines and lines starting with # are
 * skipped):
 * <pre>
 * pen AB1-CD2-EF3-GH
 * page 1.2.3.0
 * stroke 10,20,0,128 14,26,12,130 20,30,25,127
 * </pre>
 * "pen" comes first and once; "page" sets the page the following strokes belong to (a page
 * may come back later); a "stroke" line holds its samples x,y,timestamp,force (whole numbers,
 * x and y in background-image pixels). A page without strokes counts as not written.
 */
public final class PenHome {

    private PenHome() {
    }

    /** Reads a pen file; its pages' user areas come from the PADs of the given application. */
    public static Pen read(InputStream in, String applicationName) throws IOException, FormatException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        com.milador.api.core.Pen pen = null;
        String page = null;
        String line;
        for (int number = 1; (line = reader.readLine()) != null; number++) {
            String[] words = line.trim().split("\\s+");
            String where = "Pen data line " + number + ": ";
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            if (words[0].equals("pen")) {
                if (pen != null || words.length != 2) {
                    throw new FormatException(where + "expected one \"pen SERIAL\" line first");
                }
                try {
                    pen = new com.milador.api.core.Pen(new PenSerial(words[1]), applicationName);
                } catch (IllegalArgumentException e) {
                    throw new FormatException(where + e.getMessage());
                }
            } else if (pen == null) {
                throw new FormatException(where + "expected the \"pen SERIAL\" line first");
            } else if (words[0].equals("page")) {
                if (words.length != 2 || !isFullAddress(words[1])) {
                    throw new FormatException(where + "expected \"page a.b.c.d\"");
                }
                page = words[1];
            } else if (words[0].equals("stroke")) {
                if (page == null || words.length < 2) {
                    throw new FormatException(where + "a stroke needs a page before it and samples");
                }
                pen.addStroke(page, samples(words, where));
            } else {
                throw new FormatException(where + "unknown line \"" + words[0] + "\"");
            }
        }
        if (pen == null) {
            throw new FormatException("Pen data holds no \"pen SERIAL\" line");
        }
        return new PenImpl(pen);
    }

    private static boolean isFullAddress(String text) {
        try {
            return !new PageAddress(text).isPattern();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static int[][] samples(String[] words, String where) throws FormatException {
        int[][] samples = new int[words.length - 1][];
        for (int i = 1; i < words.length; i++) {
            String[] values = words[i].split(",");
            if (values.length != 4) {
                throw new FormatException(where + "a sample is x,y,timestamp,force: " + words[i]);
            }
            samples[i - 1] = new int[4];
            for (int j = 0; j < 4; j++) {
                try {
                    samples[i - 1][j] = Integer.parseInt(values[j]);
                } catch (NumberFormatException e) {
                    throw new FormatException(where + "not a whole number in sample " + words[i]);
                }
            }
        }
        return samples;
    }
}
