package com.milador.ash.database;

/**
 * How the form copies of a form type are exported: the method type (MAIL_EXPORT mails them), the
 * mail addresses, the image format of the page images and the format of the exported data.
 */
public class ExportMethod {
	public static final String MAIL_EXPORT = "MAIL";

	private int id = -1;
	private String type = MAIL_EXPORT;
	private String mailTo = "";
	private String mailFrom = "";
	private ImageFormat imageFormat;
	private ExportFormat exportFormat;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public String getMailFrom() {
		return mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public ImageFormat getImageFormat() {
		return imageFormat;
	}

	public void setImageFormat(ImageFormat imageFormat) {
		this.imageFormat = imageFormat;
	}

	public ExportFormat getExportFormat() {
		return exportFormat;
	}

	public void setExportFormat(ExportFormat exportFormat) {
		this.exportFormat = exportFormat;
	}
}
