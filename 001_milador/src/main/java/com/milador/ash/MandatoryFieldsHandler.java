/*
 * Works out which fields of a filled form are still missing, from the pen data and the form's page
 * addresses. The constructor first runs categorizeFields, which records every user area in
 * allFields. It also collects empty mandatory fields and the trigger fields that carry strokes.
 * Then handleTriggerFields evaluates each filled trigger against allFields. That order is
 * required, because trigger references are looked up in the map built by the first pass. Results
 * are read through the two getters. Page and format errors become IllegalValueException, and a
 * trigger naming an unknown field throws IllegalStateException.
 */
package com.milador.ash;

import com.milador.api.FormatException;
import com.milador.api.IllegalValueException;
import com.milador.api.NoSuchPageException;
import com.milador.api.Page;
import com.milador.api.PageArea;
import com.milador.api.PageException;
import com.milador.api.Pen;
import com.milador.api.util.PadFileUtility;
import com.milador.ash.database.FieldData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MandatoryFieldsHandler implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Field name to FieldData for every user area found. On written pages a repeated name
	 * overwrites the earlier entry; on unwritten pages the first entry is kept.
	 */
	private HashMap allFields;
    /**
     * Can hold the same field twice, for example when it is tagged mandatory and is also named by
     * a filled trigger.
     */
    private ArrayList missedMandatoryFields;
    /**
     * Each entry is a whole list of FieldData from one OR trigger in which no field has strokes.
     */
    private ArrayList missedMandatoryOrFieldGroups;
    /**
     * Trigger fields with pen strokes; each one's field value holds its trigger expression.
     */
    private ArrayList filledTriggerFields;
    private Pen pgcData;

    public MandatoryFieldsHandler(Pen pgcData, String[] formPages) 
    throws IllegalValueException
    {
        try
        {
            this.allFields = new HashMap();
            this.missedMandatoryFields = new ArrayList();
            this.missedMandatoryOrFieldGroups = new ArrayList();
            this.filledTriggerFields = new ArrayList();
            this.pgcData = pgcData;
            categorizeFields(formPages);
            handleTriggerFields();
        }
        catch(PageException pe)
        {
            // Only the exception's info text survives; the original exception is not attached to
            // the new one.
            AshLogger.logSevere("Got page exception whrn trying to handle mandatory fields. " +
                    pe.getInfo());
            throw new IllegalValueException("Got page exception whrn trying to handle mandatory fields." +
                    pe.getInfo());
        }
        catch(FormatException fe)
        {
            AshLogger.logSevere("Got format exception whrn trying to handle mandatory fields. " +
                    fe.getInfo());
            throw new IllegalValueException("Got format exception whrn trying to handle mandatory fields. " +
                    fe.getInfo());
        }
        
        
    }
   
    /** Divides the user areas on the form into two groups: 1. Missing mandatory fields 
     *  and 2. filled trigger fields. Fields belonging to group 1 are 
     *  stored in a separate array list <i>missedMandatoryFields</i>
     *  and fields belonging to group 2 are stored in a separate
     *  array list <i>filledTriggerFields</i>.
     * @param formPages pages is the pages that compose the form.
     */
    private void categorizeFields(String[] formPages)
    throws PageException, FormatException, IllegalValueException
    {
        for(int i = 0; i < formPages.length; i++) 
        {
            String currentPa = formPages[i];
            try
            {
                AshLogger.logFine("Categorizing fields on page " + currentPa);
                // When getPage throws NoSuchPageException, the page is handled as unwritten in the
                // catch below.
                Page currentPage = pgcData.getPage(currentPa);
                Iterator pageUserAreas = currentPage.getPageAreas(PageArea.USER_AREA);
                while(pageUserAreas.hasNext())
                {
                    PageArea currentUserArea = (PageArea) pageUserAreas.next();
                    AshLogger.logFine("Categorizing page user area " + currentUserArea.getName());
                    String userAreaName = currentUserArea.getName();
                    FieldData currentField = new FieldData();
                    currentField.setFieldName(userAreaName);
                    // The page number is the 1-based position in formPages, so the second address
                    // gives page 2.
                    currentField.setPage(i+1);
                    currentField.setHasPenStrokes(currentUserArea.hasPenStrokes());
                    //used for checking the validity of the trigger groups
                    allFields.put(userAreaName,currentField);
                    String mandatoryTagValue = currentUserArea.getAttribute("mandatory");
                    String triggerTagValue   = currentUserArea.getAttribute("trigger");
    
                    // Only the presence of the mandatory attribute matters; its value is never
                    // read.
                    if(mandatoryTagValue != null)
                    { 
                        if(!currentField.hasPenStrokes())
                        {
                            AshLogger.logFine("Found a missing mandatory field " + currentUserArea.getName());
                            missedMandatoryFields.add(currentField);
                        }
                    }
                
                    if(triggerTagValue != null)
                    {
                        if(currentField.hasPenStrokes())
                        { 
                            // The field value is reused to carry the trigger expression into
                            // handleTriggerField.
                            currentField.setFieldValue(triggerTagValue);
                            AshLogger.logFine("Found a triggered field " + currentUserArea.getName() + 
                                              " with trigger value = " + triggerTagValue);
                            filledTriggerFields.add(currentField);
                        }
                    }    
                }
            }
            catch(NoSuchPageException nspe)
            {
                // The field layout comes from the pad file as a flat array of triples. Each
                // triple's first entry is the field name and its second is the tag name; the third
                // is not read here, which is why k steps by 3.
                String[] unwrittenPageUAInfo = PadFileUtility.getPageUserAreaApplicationInfo(currentPa,"Milador_Forms_Solution_ASH");
                AshLogger.logFine("Found an unwritten page " + currentPa);
                if(unwrittenPageUAInfo.length > 0)
                {
                    for(int k = 0; k < unwrittenPageUAInfo.length; k = k + 3)
                    {
                        String fieldName = unwrittenPageUAInfo[k];
                        String tagName   = unwrittenPageUAInfo[k + 1];
                        FieldData currentField = new FieldData();
                        currentField.setFieldName(fieldName);
                        currentField.setPage(i+1);
                        currentField.setHasPenStrokes(false);
                        if(allFields.get(fieldName) == null)
                        {
                            //used for checking the validity of the trigger groups
                            allFields.put(fieldName,currentField);
                        }
                        // Only mandatory tags count here: an unwritten page has no strokes, so no
                        // trigger on it can fire.
                        if(tagName.equals("mandatory"))
                        {
                            AshLogger.logFine("Found a missing mandatory field " + currentField.getFieldName());
                            missedMandatoryFields.add(currentField);
                        }
                    }
                }
            }
        }  
    }
   
    /**
     * Goes through the triggers in the order categorizeFields found them. Each one can add to the
     * missed fields or to the OR groups.
     */
    private void handleTriggerFields()
    {
        for(int k = 0; k < filledTriggerFields.size(); k++)
        {
            FieldData triggerField = (FieldData) filledTriggerFields.get(k);
            handleTriggerField(triggerField);
        }    
        
    }

    private void handleTriggerField(FieldData triggerField)
    {
        // Only the whole value is trimmed. The names between separators are not, so "a #AND# b"
        // looks up "a " and " b".
        String tagValue = triggerField.getFieldValue().trim();
        // "#AND#" is tested first, so a value holding both separators is split on "#AND#" only.
        // Example: "name#AND#phone" with phone empty adds phone to the missed fields.
        if(tagValue.contains("#AND#"))
        {
            AshLogger.logFine("Handling an \"AND\" trigger field.");
            String[] fieldNames = tagValue.split("#AND#");
            for(int i = 0; i < fieldNames.length; i++)
            {
                String fieldName = fieldNames[i];
                FieldData fieldToCheck = (FieldData) allFields.get(fieldName);
                if(fieldToCheck == null)
                {
                    AshLogger.logSevere("The specified trigger for field:  " + triggerField.getFieldName() + 
                                        " contains a reference to a field (user area) called " + fieldName + ". " +
                            "Such a field (user area) does not " + "exist in the form!");
                    // One unknown reference stops the whole handler; the log names the trigger
                    // field and the bad reference.
                    throw new IllegalStateException("Severe error! Please contact System Administrator!");
                }
                if(!fieldToCheck.hasPenStrokes())
                {
                    AshLogger.logFine("Found a missing mandatory field: " + fieldToCheck.getFieldName());
                    missedMandatoryFields.add(fieldToCheck);
                }    
            }
        }
        else if(tagValue.contains("#OR#"))
        {
            ArrayList allOrFields  = new ArrayList();
            boolean filledFieldFound  = false;
            AshLogger.logFine("Handling an \"OR\" trigger field.");
            String[] fieldNames = tagValue.split("#OR#");
            for(int i = 0; i < fieldNames.length; i++)
            {
                String fieldName = fieldNames[i];
                FieldData fieldToCheck = (FieldData) allFields.get(fieldName);
                // A null entry is added before the check below, but that check then throws, so a
                // stored group never contains null.
                allOrFields.add(fieldToCheck);
                if(fieldToCheck == null)
                {
                    AshLogger.logSevere("The specified trigger for field:  " + triggerField.getFieldName() + 
                            " contains a reference to a field (user area) called " + fieldName + ". " +
                            "Such a field (user area) does not " + "exist in the form!");
                    throw new IllegalStateException("Severe error! Please contact System Administrator!");                 
                }
                if(fieldToCheck.hasPenStrokes())
                {
                    filledFieldFound = true;
                }    
            }
            // Example: for "email#OR#phone" with both fields empty, the group [email, phone] is
            // stored once. If either field has strokes, nothing is stored.
            if(!filledFieldFound)
            {
                AshLogger.logFine("Found a missing mandatory field: ");
                Sorter.sortFieldDataByPage(allOrFields);
                missedMandatoryOrFieldGroups.add(allOrFields);
            }           
        }
        else
        {
            // Without a separator, the whole trimmed value is a single field name that must have
            // strokes.
            FieldData fieldToCheck = (FieldData) allFields.get(tagValue);
            if(fieldToCheck == null)
            {
                AshLogger.logSevere("The specified trigger for field:  " + triggerField.getFieldName() + 
                        " contains a reference to a field (user area) called " + tagValue + ". " +
                        "Such a field (user area) does not " + "exist in the form!");
                throw new IllegalStateException("Severe error! Please contact System Administrator!");
            }
            if(!fieldToCheck.hasPenStrokes())
            {
                AshLogger.logFine("Found a missing mandatory field: " + fieldToCheck.getFieldName());
                missedMandatoryFields.add(fieldToCheck);
            }
        }

    }
    /**
     * Returns the internal list itself, so changes made by the caller show up in this handler.
     */
    public ArrayList getMissedMandatoryFields()
    {
        return missedMandatoryFields;
    }
   
    public ArrayList getMissedMandatoryOrFieldGroups()
    {
        return  missedMandatoryOrFieldGroups;
    }
}
