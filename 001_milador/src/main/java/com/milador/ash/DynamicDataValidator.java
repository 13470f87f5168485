package com.milador.ash;

import com.milador.api.util.PadFileUtility;
import com.milador.ash.portal.result.DynamicDataValidationResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Checks the dynamic data of a form type, the values printed into its fields, against its PAD.
 * The data is XML: a root element dynamicData holding one element field per value, named by its
 * attribute name, e.g. &lt;dynamicData&gt;&lt;field name="city"&gt;Lund&lt;/field&gt;&lt;/dynamicData&gt;.
 */
public class DynamicDataValidator {

    /**
     * @param requireKnownFields whether every field named must be a user area of the PAD
     */
    public static DynamicDataValidationResult validate(byte[] pad, InputStream xml, boolean requireKnownFields) {
        DynamicDataValidationResult result = new DynamicDataValidationResult();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder().parse(xml).getDocumentElement();
            if (!root.getTagName().equals("dynamicData")) {
                return invalid(result, "The dynamic data must have the root element dynamicData, not " + root.getTagName());
            }
            List<String> areas = Arrays.asList(PadFileUtility.getUserAreaNamesFromPad(new ByteArrayInputStream(pad)));
            NodeList fields = root.getElementsByTagName("field");
            for (int i = 0; i < fields.getLength(); i++) {
                String name = ((Element) fields.item(i)).getAttribute("name");
                if (requireKnownFields && !areas.contains(name)) {
                    return invalid(result, "The dynamic data names the field " + name + ", which the PAD file does not have");
                }
            }
        } catch (Exception e) {
            return invalid(result, "The dynamic data is not valid XML: " + e.getMessage());
        }
        return result;
    }

    private static DynamicDataValidationResult invalid(DynamicDataValidationResult result, String message) {
        result.setValid(false);
        result.setValidationMessage(message);
        return result;
    }
}
