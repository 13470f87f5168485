/*
 * Checks Sorter's in-place orderings of page addresses, address ranges, form copies and field
 * data.
 */
package com.milador.ash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.milador.ash.database.FieldData;
import com.milador.ash.database.FormCopyData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SorterTest {

	private static FormCopyData copy(String endPageAddress) {
		FormCopyData formCopy = new FormCopyData();
		formCopy.setEndPageAddress(endPageAddress);
		return formCopy;
	}

	private static FieldData field(String name, int page) {
		FieldData field = new FieldData();
		field.setFieldName(name);
		field.setPage(page);
		return field;
	}

	@Test
	public void addressesSortByEveryPartNumerically() {
		String[] addresses = {"1.2.3.10", "1.10.0.0", "1.2.3.9", "1.2.4.0"};
		Sorter.sortByPageAddressAsc(addresses);
		// Parts compare as numbers, so 9 comes before 10 and 2 before 10, unlike a string sort.
		assertArrayEquals(new String[] {"1.2.3.9", "1.2.3.10", "1.2.4.0", "1.10.0.0"}, addresses);

		String[] ranges = {"1.2.3.0-1.2.3.10", "1.2.3.8-1.2.3.9"};
		Sorter.sortRangesByPageAddressAsc(ranges);
		assertArrayEquals(new String[] {"1.2.3.8-1.2.3.9", "1.2.3.0-1.2.3.10"}, ranges);
	}

	@Test
	public void formCopiesSortByEndPageAddressBothWays() {
		FormCopyData a = copy("1.2.3.1"), b = copy("1.2.3.11"), c = copy("1.2.3.3");
		Object[] copies = {b, a, c};
		Sorter.sortByPageAddressAsc(copies);
		// End page addresses 1, 3 and 11 give a, c, b, and descending reverses that order.
		assertArrayEquals(new Object[] {a, c, b}, copies);
		Sorter.sortByPageAddressDesc(copies);
		assertArrayEquals(new Object[] {b, c, a}, copies);
	}

	@Test
	public void fieldDataSortsByPageKeepingOrderWithinAPage() {
		FieldData x = field("x", 2), y = field("y", 1), z = field("z", 2);
		List<FieldData> fields = new ArrayList<FieldData>(Arrays.asList(x, y, z));
		Sorter.sortFieldDataByPage(fields);
		// x and z share page 2 and keep their input order after y, which is on page 1.
		assertEquals(Arrays.asList(y, x, z), fields);
	}
}
