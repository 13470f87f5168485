package com.milador.ash;

import com.milador.ash.database.BackgroundFile;
import com.milador.ash.database.DBHandler;
import com.milador.ash.database.ExportFormat;
import com.milador.ash.database.ExportMethod;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.database.FormTypeData;
import com.milador.ash.database.ImageFormat;
import com.milador.ash.database.MailSettingsDBHandler;
import com.milador.ash.database.MailSettingsData;
import com.milador.ash.database.PredefinedThresholdData;
import com.milador.ash.database.ThresholdDBHandler;
import com.milador.ash.database.ThresholdData;
import com.milador.ash.database.UserData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * Input in the stand-ins' formats for the tests: the PAD of the form type "Survey" (two pages,
 * license 1.2.3.* of four pages, so two form copies), installed under a PAD folder, the matching
 * form model for the form processor, pen files, and rows in the database.
 */
public class Fixtures {

	public static final String PAD = "<pad license=\"1.2.3.*\" licensePages=\"4\">"
			+ "<page background=\"page1.png\">"
			+ "<area name=\"name\" x=\"10\" y=\"10\" width=\"200\" height=\"40\"><info name=\"mandatory\" value=\"true\"/></area>"
			+ "<area name=\"phone\" x=\"10\" y=\"60\" width=\"200\" height=\"40\"><info name=\"trigger\" value=\"email#OR#fax\"/></area>"
			+ "<area name=\"agree\" x=\"10\" y=\"110\" width=\"40\" height=\"40\"><info name=\"trigger\" value=\"signature\"/></area>"
			+ "<area name=\"consent\" x=\"10\" y=\"160\" width=\"40\" height=\"40\"><info name=\"trigger\" value=\"email#AND#signature\"/></area>"
			+ "</page><page background=\"page2.png\">"
			+ "<area name=\"email\" x=\"10\" y=\"10\" width=\"200\" height=\"40\"><info name=\"kind\" value=\"text\"/></area>"
			+ "<area name=\"fax\" x=\"10\" y=\"60\" width=\"200\" height=\"40\"><info name=\"kind\" value=\"text\"/></area>"
			+ "<area name=\"signature\" x=\"10\" y=\"110\" width=\"200\" height=\"40\"><info name=\"mandatory\" value=\"true\"/></area>"
			+ "</page></pad>";

	/** The form model of the same form, in tenths of a millimetre, which the pen coordinates are in. */
	public static final String FORM_MODEL = "<form name=\"Survey\" units=\"0.1*mm\">"
			+ "<page width=\"400\" height=\"300\">"
			+ "<field id=\"name\" kind=\"text\" x=\"10\" y=\"10\" width=\"200\" height=\"40\"><property name=\"end-user\" value=\"yes\"/></field>"
			+ "<field id=\"phone\" kind=\"text\" x=\"10\" y=\"60\" width=\"200\" height=\"40\"/>"
			+ "<field id=\"agree\" kind=\"mark\" x=\"10\" y=\"110\" width=\"40\" height=\"40\"/>"
			+ "</page><page width=\"400\" height=\"300\">"
			+ "<field id=\"email\" kind=\"text\" x=\"10\" y=\"10\" width=\"200\" height=\"40\"/>"
			+ "<field id=\"fax\" kind=\"text\" x=\"10\" y=\"60\" width=\"200\" height=\"40\"/>"
			+ "<field id=\"signature\" kind=\"text\" x=\"10\" y=\"110\" width=\"200\" height=\"40\"><property name=\"end-user\" value=\"yes\"/></field>"
			+ "</page></form>";

	/** A pen file: a stroke in each named field of the first form copy (pages 1.2.3.0 and 1.2.3.1). */
	public static String pen(String serial, String... fields) {
		StringBuilder pen = new StringBuilder("pen " + serial + "\n");
		String[] first = {"name", "phone", "agree", "consent"};
		for (String field : fields) {
			boolean onFirst = java.util.Arrays.asList(first).contains(field);
			int row = java.util.Arrays.asList(onFirst ? first : new String[] {"email", "fax", "signature"}).indexOf(field);
			int y = 20 + 50 * row;
			pen.append("page 1.2.3.").append(onFirst ? 0 : 1).append("\n");
			pen.append("stroke 20,").append(y).append(",0,100 30,").append(y + 5).append(",10,100\n");
		}
		return pen.toString();
	}

	/** Installs the PAD under a new PAD folder in dir and writes the form model folder dir/forms. */
	public static void install(File dir) throws Exception {
		File pads = new File(dir, "pads/" + AshCommons.APPLICATION_NAME);
		pads.mkdirs();
		Files.write(new File(pads, "survey.pad").toPath(), PAD.getBytes());
		System.setProperty("milador.pad.dir", new File(dir, "pads").getPath());
		File forms = new File(dir, "forms");
		forms.mkdirs();
		Files.write(new File(forms, "Survey.xml").toPath(), FORM_MODEL.getBytes());
		AshProperties.VOFormsProcessorURL = forms.toURI().toString();
	}

	public static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Saves an object, with what it cascades to, and returns it. */
	public static <T> T save(T data) {
		DBHandler.openSession();
		Session session = DBHandler.getCurrentSession();
		DBHandler.beginTransaction(session);
		session.saveOrUpdate(data);
		DBHandler.commitTransaction(session);
		DBHandler.closeSession();
		return data;
	}

	public static <T> T load(Class<T> type, String name) {
		DBHandler.openSession();
		Session session = DBHandler.getCurrentSession();
		DBHandler.beginTransaction(session);
		Object found = session.createQuery("from " + type.getSimpleName() + " where name = ?").setString(0, name).uniqueResult();
		DBHandler.commitTransaction(session);
		DBHandler.closeSession();
		return type.cast(found);
	}

	/**
	 * The system default threshold (no user, no form type, field "All"), saved once: normalized HWR
	 * 0.1, resemblance HWR 0.2, resemblance MKR 0.3.
	 */
	public static synchronized ThresholdData systemDefaultThreshold() {
		ThresholdData probe = new ThresholdData();
		probe.setFieldName("All");
		ThresholdData stored = ThresholdDBHandler.getAllThresholds().stream()
				.filter(t -> t.getFormType() == null && t.getUser() == null && t.getFieldName().equals("All")).findFirst().orElse(null);
		if (stored != null) {
			return stored;
		}
		PredefinedThresholdData value = new PredefinedThresholdData();
		value.setPredefinedName("System default");
		value.setNormalizedHWR(0.1);
		value.setResemblanceHWR(0.2);
		value.setResemblanceMKR(0.3);
		probe.setPredefinedValue(value);
		return save(probe);
	}

	/** A user with the given name, saved. */
	public static UserData user(String userName) {
		UserData user = new UserData();
		user.setUserName(userName);
		user.setEmail(userName + "@example.com");
		user.setPenId("AB1-CD2-EF3-GH");
		return save(user);
	}

	/** A form type with a mail export method, saved. */
	public static FormTypeData formType(String name, String imageFormat, String exportFormat) {
		ExportMethod method = new ExportMethod();
		method.setMailTo("office@example.com");
		method.setMailFrom("forms@example.com");
		method.setImageFormat(load(ImageFormat.class, imageFormat));
		method.setExportFormat(load(ExportFormat.class, exportFormat));
		FormTypeData formType = new FormTypeData();
		formType.setFormTypeName(name);
		formType.setExportMethod(method);
		return save(formType);
	}

	/**
	 * The PAD installed again on the license 1.2.c.* and a form copy saved on its first copy, the
	 * pen's pages moved there: RendererObserver and ExportMailer find form copies by end page
	 * address, so a test that mails keeps addresses of its own in the shared database.
	 */
	public static FormCopyData formCopy(FormTypeData formType, UserData owner, String pen, int c) throws Exception {
		String license = "1.2." + c + ".";
		File pads = new File(System.getProperty("milador.pad.dir"), AshCommons.APPLICATION_NAME);
		Files.write(new File(pads, "survey" + c + ".pad").toPath(), PAD.replace("1.2.3.", license).getBytes());
		FormCopyData formCopy = new FormCopyData();
		formCopy.setFormType(formType);
		formCopy.setOwner(owner);
		formCopy.setPgc(Hibernate.createBlob(pen.replace("page 1.2.3.", "page " + license).getBytes()));
		formCopy.setEndPageAddress(license + "1");
		formCopy.setPageAddressRange(license + "0-" + license + "1");
		return save(formCopy);
	}

	/** Stores the PAD's backgrounds page1.png and page2.png for the form type. */
	public static void backgrounds(FormTypeData formType) throws Exception {
		for (String name : new String[] {"page1.png", "page2.png"}) {
			BackgroundFile background = new BackgroundFile();
			background.setFileName(name);
			background.setFormType(formType);
			background.setBackgroundFile(Hibernate.createBlob(png(400, 300)));
			save(background);
		}
	}

	/** Stores mail settings that send through localhost:port, without authentication. */
	public static void smtp(String port) {
		MailSettingsData settings = new MailSettingsData();
		settings.setSmtpHost("localhost");
		settings.setSmtpPort(port);
		settings.setSmtpFrom("forms@example.com");
		MailSettingsDBHandler.updateSettings(settings);
	}

	/** Polls the condition every 200 ms until it holds, failing after the given seconds. */
	public static void await(String what, int seconds, java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("Not within " + seconds + " s: " + what);
			}
			Thread.sleep(200);
		}
	}

	/** The stored form copy, read again. */
	public static FormCopyData reload(FormCopyData formCopy) {
		FormCopyData probe = new FormCopyData();
		probe.setPageAddressRange(formCopy.getPageAddressRange());
		return com.milador.ash.portal.AshFormControl.getInstance().searchFormCopies(probe, "").get(0);
	}
}
