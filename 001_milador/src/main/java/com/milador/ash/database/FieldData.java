package com.milador.ash.database;

import com.visionobjects.myscript.formprocessor.result.FieldResult;

import java.util.List;

/**
 * Holds one field's name, value, page, possible values and pen-stroke flag, along with its
 * interpretation result.
 */
public class FieldData {
	
   private String aFieldName = "";
   private String aFieldValue = "";
   /**
    * Defaults to 0 until setPage is called.
    */
   private int aPage = 0;
   /**
    * Raw List of Strings. It is null until setPossibleValues is called, and toString then prints
    * "null".
    */
   private List aPossibleValues = null; //<String>
   private boolean hasPenStrokes;
   private FieldResult interpretationResult = null;
   
   /**
    * @return Returns the fieldName.
    */
   public String getFieldName() {
       return aFieldName;
   }
   /**
    * @param pFieldName The fieldName to set.
    */
   public void setFieldName(String pFieldName) {
       this.aFieldName = pFieldName;
   }
   
   /**
    * @return Returns the fieldValue.
    */
   public String getFieldValue() {
       return aFieldValue;
   }
   /**
    * @param pFieldValue The fieldValue to set.
    */
   public void setFieldValue(String pFieldValue) {
       this.aFieldValue = pFieldValue;
   }
   /**
    * @return Returns the page.
    */
   public int getPage() {
       return aPage;
   }
   /**
    * @param pPage The page to set.
    */
   public void setPage(int pPage) {
       this.aPage = pPage;
   }
   /**
    * @return Returns the possibleValues.
    */
   public List getPossibleValues() {
       // Returns the stored list itself, so changes made by the caller are seen here.
       return aPossibleValues;
   }
   /**
    * @param pPossibleValues The possibleValues to set.
    */
   public void setPossibleValues(List pPossibleValues) {
       this.aPossibleValues = pPossibleValues;
   }

   
   /**
    * @return Returns the hasPenStrokes.
    */
   public boolean hasPenStrokes() {
       return hasPenStrokes;
   }
   /**
    * @param hasPenStrokes The hasPenStrokes to set.
    */
   public void setHasPenStrokes(boolean hasPenStrokes) {
       this.hasPenStrokes = hasPenStrokes;
   }
   
   @Override
   public String toString() {
	   // interpretationResult is left out. Each other field gets its own tab-indented line.
	   StringBuffer sb = new StringBuffer();
	   
	   sb.append("FieldData[\n")
	     .append("\tfieldName = ").append(getFieldName()).append("\n")
	     .append("\tfieldValue = ").append(getFieldValue()).append("\n")
	     .append("\tpage = ").append(getPage()).append("\n")
	     .append("\tpossibleValues = ").append(getPossibleValues()).append("\n")
	     .append("\thasPenStrokes = ").append(hasPenStrokes()).append("\n")
	     .append("]");
	   
	   return sb.toString();
   }
/**
 * @return the interpretationResult
 */
public FieldResult getInterpretationResult() {
	return interpretationResult;
}
/**
 * @param interpretationResult the interpretationResult to set
 */
public void setInterpretationResult(FieldResult interpretationResult) {
	this.interpretationResult = interpretationResult;
}
}
