/*
 * Checks CoreAdapter on pen files that Fixtures.pen builds and PenHome reads. Wrapping a core pen
 * and unwrapping it gives back the same core pen. Strokes of one serial merge page by page,
 * different serials refuse to merge, and serials are validated.
 */
package com.milador.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.milador.ash.AshCommons;
import com.milador.ash.Fixtures;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import org.junit.Test;

public class CoreAdapterTest {

	private static Pen read(String pen) throws Exception {
		return PenHome.read(new ByteArrayInputStream(pen.getBytes()), AshCommons.APPLICATION_NAME);
	}

	private static int strokes(Page page) {
		int count = 0;
		// The update step advances the iterator and the body only counts, so the result is the
		// number of strokes on the page.
		for (Iterator it = page.getPenStrokes().getIterator(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	@Test
	public void penDataIsWrappedUnwrappedAndMerged() throws Exception {
		Pen first = read(Fixtures.pen("AB1-CD2-EF3-GH", "name"));
		Pen second = read(Fixtures.pen("AB1-CD2-EF3-GH", "phone", "email"));

		assertSame(CoreAdapter.getCorePen(first), CoreAdapter.getCorePen(CoreAdapter.getApiPen(CoreAdapter.getCorePen(first))));
		Pen merged = CoreAdapter.mergeStrokes(first, second);

		assertEquals("AB1-CD2-EF3-GH", merged.getPenData().getPenSerial());
		assertEquals(2, strokes(merged.getPage("1.2.3.0")));
		assertEquals(1, strokes(merged.getPage("1.2.3.1")));
	}

	@Test(expected = MergeException.class)
	public void strokesOfDifferentPensAreNotMerged() throws Exception {
		CoreAdapter.mergeStrokes(read(Fixtures.pen("AB1-CD2-EF3-GH", "name")), read(Fixtures.pen("ZZ9-CD2-EF3-GH", "name")));
	}

	@Test
	public void penSerialsAreValidated() {
		assertTrue(CoreAdapter.validatePenSerial("AB1-CD2-EF3-GH"));
		assertFalse(CoreAdapter.validatePenSerial("AB1-CD2-EF3"));
	}
}
