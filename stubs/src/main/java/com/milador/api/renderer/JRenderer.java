// Stand-in for the digital-pen SDK, written for this project from its callers; not the real SDK.
package com.milador.api.renderer;

import com.milador.api.Page;
import com.milador.api.PenStroke;
import com.milador.api.SampleIterator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CancellationException;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Draws a page's strokes (none for an unwritten page) over its background image and writes the
 * result to the output file, in the format of the file's extension (png, jpg, gif, bmp...;
 * JPEG when the extension names no image format, e.g. ".pdf"). Stroke coordinates are pixels
 * of the background image; each stroke's samples are joined by lines.
 * The constructor reads and decodes the background stream before it returns (IOException when
 * it is no image); start() draws on a thread of its own. When done, the observers are told
 * once with the encoded image bytes (byte[]), or with the exception on failure (a
 * CancellationException after stop()). An observer added after that is told at once.
 */
@SuppressWarnings("deprecation")
public class JRenderer extends Observable implements Runnable {

    private static final Color INK = new Color(0, 0, 140);

    private final Page page;
    private final String pageAddress;
    private final BufferedImage backgroundImage;
    private final String outputFile;
    private Thread thread;
    private volatile boolean stopped;
    private boolean done;
    private Object result;

    /** Renders a written page. */
    public JRenderer(Page page, InputStream background, String outputFile) throws IOException {
        this(page, page.getPageAddress(), background, outputFile);
    }

    /** Renders an unwritten page: the background alone. */
    public JRenderer(String pageAddress, InputStream background, String outputFile) throws IOException {
        this(null, pageAddress, background, outputFile);
    }

    private JRenderer(Page page, String pageAddress, InputStream background, String outputFile) throws IOException {
        this.page = page;
        this.pageAddress = pageAddress;
        this.outputFile = outputFile;
        this.backgroundImage = ImageIO.read(new ByteArrayInputStream(background.readAllBytes()));
        if (backgroundImage == null) {
            throw new IOException("The background of page " + pageAddress + " is no readable image");
        }
    }

    /** Starts drawing on a new thread; a renderer starts once. */
    public synchronized void start() {
        if (thread != null) {
            throw new IllegalStateException("Renderer of page " + pageAddress + " already started");
        }
        thread = new Thread(this, "JRenderer " + pageAddress);
        thread.start();
    }

    /** Stops a drawing still under way (its observers get a CancellationException). */
    public void stop() {
        stopped = true;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public BufferedImage getBackgroundImage() {
        return backgroundImage;
    }

    public void addObserver(Observer observer) {
        Object finished;
        synchronized (this) {
            if (!done) {
                super.addObserver(observer);
                return;
            }
            finished = result;
        }
        observer.update(this, finished);
    }

    public void run() {
        Object outcome;
        try {
            byte[] bytes = encode(draw());
            Files.write(new File(outputFile).toPath(), bytes);
            outcome = bytes;
        } catch (Exception e) {
            outcome = e;
        }
        synchronized (this) {
            result = outcome;
            done = true;
            setChanged();
        }
        notifyObservers(outcome);
    }

    private BufferedImage draw() {
        int width = backgroundImage.getWidth();
        int height = backgroundImage.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            g.drawImage(backgroundImage, 0, 0, null);
            g.setColor(INK);
            g.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Iterator<PenStroke> strokes = page == null ? null : page.getPenStrokes().getIterator();
            while (strokes != null && strokes.hasNext()) {
                if (stopped) {
                    throw new CancellationException("Renderer of page " + pageAddress + " stopped");
                }
                SampleIterator samples = strokes.next().getSampleIterator();
                int x = 0;
                int y = 0;
                for (int i = 0; samples.hasNext(); i++) {
                    samples.next();
                    if (i == 0) {
                        x = samples.getX();
                        y = samples.getY();
                    }
                    g.drawLine(x, y, samples.getX(), samples.getY());
                    x = samples.getX();
                    y = samples.getY();
                }
            }
        } finally {
            g.dispose();
        }
        return image;
    }

    private byte[] encode(BufferedImage image) throws IOException {
        String name = new File(outputFile).getName();
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        Iterator<ImageWriter> writers = ImageIO.getImageWritersBySuffix(suffix);
        ImageWriter writer = writers.hasNext() ? writers.next() : ImageIO.getImageWritersByFormatName("jpeg").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.write(image);
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }
}
