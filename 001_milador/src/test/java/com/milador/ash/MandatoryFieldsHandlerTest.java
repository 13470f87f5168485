/*
 * Checks MandatoryFieldsHandler on pens that have strokes in chosen fields of the two-page Survey
 * PAD. It checks which single fields count as missing and which OR groups are unmet. The trigger
 * values in the PAD, such as email#OR#fax and email#AND#signature, drive the expected lists.
 */
package com.milador.ash;

import static org.junit.Assert.assertEquals;

import com.milador.api.Page;
import com.milador.api.Pen;
import com.milador.api.PenHome;
import com.milador.ash.database.FieldData;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MandatoryFieldsHandlerTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void installPad() throws Exception {
		Fixtures.install(folder.getRoot());
	}

	private static MandatoryFieldsHandler handle(String... fields) throws Exception {
		Pen pen = PenHome.read(new ByteArrayInputStream(Fixtures.pen("AB1-CD2-EF3-GH", fields).getBytes()), AshCommons.APPLICATION_NAME);
		// The handler gets the form pages found for the pen's first page.
		return new MandatoryFieldsHandler(pen, AshCommons.getFormPages((Page) pen.getPages().next()));
	}

	private static List<String> names(List fields) {
		List<String> names = new ArrayList<String>();
		for (Object field : fields) {
			// The handler returns a raw list, so each item is cast to FieldData.
			names.add(((FieldData) field).getFieldName());
		}
		return names;
	}

	@Test
	public void unmetTriggersOfFilledFieldsAndMandatoryFieldsOfUnwrittenPagesAreMissing() throws Exception {
		MandatoryFieldsHandler handler = handle("name", "phone", "agree", "consent");

		// signature: mandatory on the unwritten page, then wanted by agree (single) and by
		// consent (AND, with email).
		assertEquals(Arrays.asList("signature", "signature", "email", "signature"), names(handler.getMissedMandatoryFields()));
		assertEquals(1, handler.getMissedMandatoryOrFieldGroups().size());
		// phone's trigger email#OR#fax yields one group, unmet because neither field was written.
		assertEquals(Arrays.asList("email", "fax"), names((List) handler.getMissedMandatoryOrFieldGroups().get(0)));
	}

	@Test
	public void metTriggersAndUnfilledTriggerFieldsAskForNothing() throws Exception {
		MandatoryFieldsHandler handler = handle("phone", "email");

		// Email meets phone's OR trigger. Name and signature are mandatory and unwritten. Agree
		// and consent were left blank, so their triggers add nothing.
		assertEquals(Arrays.asList("name", "signature"), names(handler.getMissedMandatoryFields()));
		assertEquals(0, handler.getMissedMandatoryOrFieldGroups().size());
	}
}
