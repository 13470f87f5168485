/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.httpclient;

import com.visionobjects.myscript.formprocessor.form.FormDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the form models of the processor's folder. */
public class FormManager {

    private static final String SUFFIX = ".xml";

    private final FormProcessor processor;

    FormManager(FormProcessor processor) {
        this.processor = processor;
    }

    /** The names of the models in the folder, sorted; throws UncheckedIOException when it is no readable folder. */
    public List<FormName> getFormList() {
        File folder = processor.folder();
        String[] files = folder.list((dir, name) -> name.endsWith(SUFFIX) && new File(dir, name).isFile());
        if (files == null) {
            throw new UncheckedIOException(new IOException("no readable folder of form models: " + folder));
        }
        Arrays.sort(files);
        List<FormName> names = new ArrayList<>();
        for (String file : files) {
            names.add(new FormName(file.substring(0, file.length() - SUFFIX.length())));
        }
        return names;
    }

    /**
     * Parses the model "&lt;name&gt;.xml" of the folder. Throws UncheckedIOException when it cannot be
     * read, IllegalArgumentException when it is malformed or names another form.
     */
    public FormDocument getFormModel(FormName name) {
        String value = name.getValue();
        if (value.isEmpty() || value.contains("/") || value.contains("\\")) {
            throw new IllegalArgumentException("no form name usable as a file name: " + value);
        }
        File file = new File(processor.folder(), value + SUFFIX);
        FormDocument document;
        try (InputStream in = new FileInputStream(file)) {
            document = FormDocument.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the form model " + file, e);
        }
        if (!document.getRoot().getName().equals(value)) {
            throw new IllegalArgumentException(file + " holds the form " + document.getRoot().getName());
        }
        return document;
    }
}
