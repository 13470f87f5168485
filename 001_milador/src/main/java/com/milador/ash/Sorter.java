/*
 * Static helpers that sort page addresses, address ranges, form copies and field data in place by
 * a numeric key. The page-address sorts turn each string into a PageAddress and compare the
 * longValue results; ranges compare by their end page address and form copies by the end page
 * address they hold.
 */
package com.milador.ash;

import com.milador.api.util.PageAddress;
import com.milador.ash.database.FieldData;
import com.milador.ash.database.FormCopyData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Sorter {

    /**
     * Called with a String[], this overload is chosen over the Object[] one at compile time; e.g.
     * keys 7 and 3 give a difference of 4, so the 3 sorts first.
     */
    public static void sortByPageAddressAsc(String[] addresses) {

        Arrays.sort(addresses, new Comparator() {

            public int compare(Object o1, Object o2) {

                PageAddress pa1 = new PageAddress((String)o1);
                PageAddress pa2 = new PageAddress((String)o2);

                // Only the sign of the long difference is returned, since the int result of
                // compare could not carry the full difference of two longs.
                long diff = pa1.longValue() - pa2.longValue();

                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }

            // Identity equality, the same as the default inherited from Object.
            public boolean equals(Object obj) {
                return this == obj;
            }
        });
    }

    public static void sortRangesByPageAddressAsc(String[] addressesRanges) {

        Arrays.sort(addressesRanges, new Comparator() {

            public int compare(Object o1, Object o2) {

                // Only the end address of each range is compared, so ranges with the same end keep
                // their input order, as Arrays.sort on objects is stable.
                PageAddress pa1 = new PageAddress(AshCommons.getEndPageAddressFromRange((String)o1));
                PageAddress pa2 = new PageAddress(AshCommons.getEndPageAddressFromRange((String)o2));

                long diff = pa1.longValue() - pa2.longValue();

                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public boolean equals(Object obj) {
                return this == obj;
            }
        });
    }

    /**
     * Every element must be a FormCopyData, or the cast in compare throws ClassCastException.
     */
    public static void sortByPageAddressAsc(Object[] formCopies) {
        Arrays.sort(formCopies, new Comparator() {

            public int compare(Object o1, Object o2) {

                FormCopyData fc1 = (FormCopyData)o1;
                FormCopyData fc2 = (FormCopyData)o2;

                PageAddress pa1 = new PageAddress(fc1.getEndPageAddress());
                PageAddress pa2 = new PageAddress(fc2.getEndPageAddress());


                long diff = pa1.longValue() - pa2.longValue();

                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public boolean equals(Object obj) {
                return this == obj;
            }
        });
    }

    public static void sortByPageAddressDesc(Object[] formCopies) {
        Arrays.sort(formCopies, new Comparator() {

            public int compare(Object o1, Object o2) {

                FormCopyData fc1 = (FormCopyData)o1;
                FormCopyData fc2 = (FormCopyData)o2;

                PageAddress pa1 = new PageAddress(fc1.getEndPageAddress());
                PageAddress pa2 = new PageAddress(fc2.getEndPageAddress());


                long diff = pa1.longValue() - pa2.longValue();

                // The signs are swapped relative to the ascending sort, so the largest end address
                // comes first.
                if (diff < 0) {
                    return 1;
                } else if (diff > 0) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public boolean equals(Object obj) {
                return this == obj;
            }
        });
    }

    /**
     * Sorts the list in place by ascending page number; every element must be a FieldData.
     */
    public static void sortFieldDataByPage(List fieldData) {
        Collections.sort(fieldData, new Comparator() {

            public int compare(Object o1, Object o2) {

                FieldData field1 = (FieldData)o1;
                FieldData field2 = (FieldData)o2;

                long diff = field1.getPage() - field2.getPage();

                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public boolean equals(Object obj) {
                return this == obj;
            }
        });

    }
}
