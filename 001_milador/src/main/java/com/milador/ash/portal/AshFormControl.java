package com.milador.ash.portal;

import com.milador.api.Page;
import com.milador.ash.AshCommons;
import com.milador.ash.AshLogger;
import com.milador.ash.AshProperties;
import com.milador.ash.ExportMailer;
import com.milador.ash.database.BackgroundFile;
import com.milador.ash.database.DBHandler;
import com.milador.ash.database.ExportMethod;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.database.PadFile;
import com.milador.ash.exporter.VOFormProcessorToResultDocumentFactory;
import com.milador.ash.exporter.document.ResultDocument;
import com.milador.ash.exporter.writers.Writer;
import com.milador.ash.exporter.writers.impl.CSVWriter;
import com.milador.ash.exporter.writers.impl.XMLWriter;
import com.milador.ash.rs.AshMailHandler;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * Goes to the database for form copies and the files of form types, and exports form copies.
 */
public class AshFormControl {

	private static AshFormControl instance;

	public static AshFormControl getInstance() {
		if (instance == null) {
			instance = new AshFormControl();
		}
		return instance;
	}

	/**
	 * The stored form copies like the given one: its form type, owner, end page address, page
	 * address range and mail failure flags filter when they are set (not null, empty or 0).
	 * 
	 * @param orderBy a property to sort by, or "" for no order
	 */
	public List<FormCopyData> searchFormCopies(FormCopyData formCopy, String orderBy) {
		Session session = openSession();
		Criteria crit = session.createCriteria(FormCopyData.class);
		if (formCopy.getFormType() != null) {
			crit.add(Expression.eq("formType", formCopy.getFormType()));
		}
		if (formCopy.getOwner() != null) {
			crit.add(Expression.eq("owner", formCopy.getOwner()));
		}
		if (formCopy.getEndPageAddress() != null && formCopy.getEndPageAddress().length() > 0) {
			crit.add(Expression.eq("endPageAddress", formCopy.getEndPageAddress()));
		}
		if (formCopy.getPageAddressRange() != null && formCopy.getPageAddressRange().length() > 0) {
			crit.add(Expression.eq("pageAddressRange", formCopy.getPageAddressRange()));
		}
		if (formCopy.getImageMailFailed() != 0) {
			crit.add(Expression.eq("imageMailFailed", formCopy.getImageMailFailed()));
		}
		if (formCopy.getExportMailFailed() != 0) {
			crit.add(Expression.eq("exportMailFailed", formCopy.getExportMailFailed()));
		}
		if (orderBy != null && orderBy.length() > 0) {
			crit.addOrder(Order.asc(orderBy));
		}
		return closeSession(session, crit.list());
	}

	public void updateFormCopy(FormCopyData formCopy) {
		Session session = openSession();
		session.saveOrUpdate(formCopy);
		closeSession(session, null);
	}

	/**
	 * The stored background files of the given one's form type and file name.
	 */
	public List<BackgroundFile> getBackgroundFile(BackgroundFile backgroundFile) {
		Session session = openSession();
		List<BackgroundFile> result = session.createCriteria(BackgroundFile.class)
				.add(Expression.eq("formType", backgroundFile.getFormType()))
				.add(Expression.eq("fileName", backgroundFile.getFileName())).list();
		return closeSession(session, result);
	}

	/**
	 * The stored PAD files of the given one's form type, and of its license address when that is
	 * set.
	 */
	public List<PadFile> getPadFile(PadFile padFile) {
		Session session = openSession();
		Criteria crit = session.createCriteria(PadFile.class).add(Expression.eq("formType", padFile.getFormType()));
		if (padFile.getPadLicenseAddress() != null && padFile.getPadLicenseAddress().length() > 0) {
			crit.add(Expression.eq("padLicenseAddress", padFile.getPadLicenseAddress()));
		}
		return closeSession(session, crit.list());
	}

	/**
	 * Exports a form copy by its form type's export method. For the mail export method the images
	 * of all its pages are rendered and mailed, and its data is written in the export format and
	 * mailed by an ExportMailer.
	 * 
	 * @param additionalInfo added to the names of the image files
	 * @param images whether to export the page images
	 * @param data whether to export the interpreted data
	 */
	public void exportFormCopy(FormCopyData formCopy, String additionalInfo, boolean images, boolean data) {
		ExportMethod exportMethod = formCopy.getFormType().getExportMethod();
		if (!exportMethod.getType().equalsIgnoreCase(ExportMethod.MAIL_EXPORT)) {
			AshLogger.log("No export for export method " + exportMethod.getType());
			return;
		}
		try {
			if (images) {
				Page writtenPage = AshCommons.getPenFromBlob(formCopy.getPgc()).getPages().next();
				AshMailHandler.handleForm(formCopy, Arrays.asList(AshCommons.getFormPages(writtenPage)), true, additionalInfo);
			}
			String exportFormat = exportMethod.getExportFormat() == null ? "None" : exportMethod.getExportFormat().getName();
			if (data && !exportFormat.equalsIgnoreCase("None")) {
				ResultDocument document = VOFormProcessorToResultDocumentFactory.getDocument(
						new URL(AshProperties.VOFormsProcessorURL), formCopy.getPageAddressRange());
				Writer writer = exportFormat.equalsIgnoreCase("XML") ? new XMLWriter() : new CSVWriter();
				File exportFile = File.createTempFile(formCopy.getFormType().getFormTypeName() + "_", "." + exportFormat.toLowerCase());
				writer.write(document, exportFile.getPath());
				new ExportMailer(formCopy, exportFile.getPath()).start();
			}
		} catch (Exception e) {
			AshLogger.logSevere("Could not export form copy " + formCopy.getPageAddressRange() + ": " + e.getMessage());
			throw new IllegalStateException(e.getMessage());
		}
	}

	private static Session openSession() {
		DBHandler.openSession();
		Session session = DBHandler.getCurrentSession();
		DBHandler.beginTransaction(session);
		return session;
	}

	private static List closeSession(Session session, List result) {
		DBHandler.commitTransaction(session);
		DBHandler.closeSession();
		return result;
	}
}
