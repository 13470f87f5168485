/* Stand-in for the form-processing engine's client, not the real one: written for this project from its callers. */
package com.visionobjects.myscript.formprocessor.ink;

/** The device that wrote a session's ink. */
public final class InkSource {

    private final String manufacturer;
    private final String model;
    private final String penId;

    public InkSource(String manufacturer, String model, String penId) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.penId = penId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getPenId() {
        return penId;
    }
}
