/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Objects;

/**
 * The entry point. The URL is a file: URL of a folder holding the form models, one file
 * "&lt;form name&gt;.xml" each (format at FormDocument). Instances and thresholds live in memory for the
 * life of the process, shared by every FormProcessor of the same folder.
 */
public class FormProcessor {

    private final URL url;

    public FormProcessor(URL url) {
        this.url = Objects.requireNonNull(url, "url");
    }

    public FormManager getFormManager() {
        return new FormManager(this);
    }

    public Admin getAdmin() {
        return new Admin(this);
    }

    public InputManager getInputManager() {
        return new InputManager(this);
    }

    public ResultManager getResultManager() {
        return new ResultManager(this);
    }

    /** The folder of form models; throws IllegalStateException for a URL that is no file: URL. */
    File folder() {
        if (!"file".equalsIgnoreCase(url.getProtocol())) {
            throw new IllegalStateException("not a file: URL: " + url);
        }
        try {
            return new File(url.toURI()).getAbsoluteFile();
        } catch (URISyntaxException | IllegalArgumentException e) {
            return new File(url.getPath()).getAbsoluteFile();
        }
    }

    /** This processor's key in the store: the folder path for a file: URL, else the URL's text. */
    String key() {
        if ("file".equalsIgnoreCase(url.getProtocol())) {
            return folder().toPath().normalize().toString();
        }
        return url.toExternalForm();
    }
}
