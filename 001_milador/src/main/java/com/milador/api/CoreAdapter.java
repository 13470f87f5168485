package com.milador.api;

import com.milador.infra.core.pen.PenSerial;

public class CoreAdapter
{
	
	/**
	 * Gets an API representation of a core pen data container.
	 * @param corePen A pgcData container from the core package.
	 * @return An API pgcData object.
	 */
	public static Pen getApiPen(com.milador.api.core.Pen corePen)
	{
		return new PenImpl(corePen);
	}
	
	/**
	 * Gets a core API representation of an PGC container.
	 * @return a pgcData container from the core package.
	 */
	public static com.milador.api.core.Pen getCorePen(Pen pen)
	{
		// pen must be a PenImpl, as returned by getApiPen; any other Pen implementation fails here
		// with ClassCastException.
		return ((PenImpl)pen).getWrapped();
	}
	
	/**
	 * Merges the strokes of the old pgcData instance with the new pgcData instance.
	 * @param oldPgc the old pgcData
	 * @param newPgc the new pgcData
	 * @return A pgcData container containing the strokes from both instances.
	 */
	public static Pen mergeStrokes(Pen oldPgc, Pen newPgc) throws MergeException
	{
		return mergeStrokes(getCorePen(oldPgc),getCorePen(newPgc));
	}
	
	/**
	 * Merges the strokes of the old core pgcData instance with the new core pgcData instance.
	 * @param oldCorePgc the old core pgcData
	 * @param newCorePgc the new core pgcData
	 * @return A pgcData container containing the strokes from both instances.
	 */
	public static Pen mergeStrokes(com.milador.api.core.Pen oldCorePgc, com.milador.api.core.Pen newCorePgc) throws MergeException
	{
		Pen mergedPen = null;
		try
		{
			// Strokes are merged by the old container's core pen; a core MergeException is
			// rethrown as the API MergeException, wrapping the original.
			mergedPen = getApiPen(oldCorePgc.mergeStrokes(newCorePgc));
		}
		catch (com.milador.api.core.MergeException ex) 
		{
		    throw new MergeException(ex);
		}
		return mergedPen;
	}
	
    /**
     *  Validates the given pen serial string
     *  
     * 
     * @param penSerialString A pen serial string
     * @return <code>true</code> if the pen serial string is valid and <code>false</code> if not
     */
    public static boolean validatePenSerial(String penSerialString)
    {
		boolean result = true;
		try 
		{
			// The constructed PenSerial is discarded; any exception its constructor throws counts
			// as an invalid serial.
			new PenSerial(penSerialString);
		} 
		catch (Exception e) 
		{
			result = false;
		} 
		return result;
	}

}
