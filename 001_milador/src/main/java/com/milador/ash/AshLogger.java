package com.milador.ash;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class AshLogger 
{
    
    private static LogManager logManager = LogManager.getLogManager();
    /**
     * Names of loggers already given a file handler here, so each range gets its handler only
     * once.
     */
    private static ArrayList<String> loggerNames = new ArrayList<String>();
    /**
     * The loggers created here. The log manager holds loggers only weakly, so without these
     * references they could be collected and their messages lost.
     */
    private static ArrayList<Logger> loggers = new ArrayList<Logger>();

    /** <p>Logs the message it's called with in the "right" logfile.</p>
     *  <p>Getting the "right" logfile is done by:<br> 
     *     1. an analysis of the package it's called from, and<br>
     *     2. by a lookup in the logger name list for the name of this package.</p>
     *  <p>If the lookup in step 2. above fails a new logger is created and<br>
     *     added to the logger name list and to the log manager.</p>
     * 
     * @param logMessage The message to log.
     */ 
    public synchronized static void log(String logMessage)
    {
        String logRange = getLogRange();
        Logger logger = getLogger(logRange);
        if(logger != null)
            logger.log(Level.INFO,logMessage);
    }
    
    /** <p>Logs the message as severe.</p> <p>The same description as in the method
     *     log is valid for this method.</p> 
     * 
     * @param logMessage The message to log.
     */
    public synchronized static void logSevere(String logMessage)
    {
        String logRange = getLogRange();
        Logger logger = getLogger(logRange);
        if(logger != null)
            logger.log(Level.SEVERE,logMessage);
    }
    
    /** <p>Logs the message as fine.</p> <p>The same description as in the method
     *     log is valid for this method.</p> 
     * 
     * @param logMessage The message to log.
     */
    public synchronized static void logFine(String logMessage)
    {
        String logRange = getLogRange();
        Logger logger = getLogger(logRange);
        if(logger != null)
            logger.log(Level.FINE,logMessage);
    }

    
    /**
     * Each range writes to its own file in the log folder: up to 5 rotating files of 8388608 bytes
     * (8 MiB), appended across restarts. Only a logLevel of FINE, ignoring case and surrounding
     * spaces, enables FINE; any other value means INFO.
     */
    private static synchronized void addLogger(String logRange) throws IOException
    {
        Logger logger = Logger.getLogger(logRange);
        FileHandler logHandler = new FileHandler(AshProperties.logFolder + logRange + ".log", 8388608, 5, true);
        logHandler.setFormatter(new SimpleFormatter());
        System.out.println("Loglevel for logrange: " + logRange + " = " + AshProperties.logLevel.trim());
        if(AshProperties.logLevel.trim().equalsIgnoreCase("FINE"))
        {
            logHandler.setLevel(Level.FINE);
            logger.setLevel(Level.FINE);
        }
        else
        {
            logHandler.setLevel(Level.INFO);
            logger.setLevel(Level.INFO);
        }
        
        logger.addHandler(logHandler);
        logManager.addLogger(logger);
        loggerNames.add(logRange);   
        loggers.add(logger);
    }
    
    private static synchronized Logger getLogger(String logRange)
    {
        Logger returnedLogger = null;
        if((loggerNames == null)||(logManager == null))
                return returnedLogger;
        
        if(!loggerNames.contains(logRange))
        {
            try
            {
                addLogger(logRange);
            }
            catch(IOException ioe)
            {
                // A failed file handler surfaces as an unchecked IllegalArgumentException to every
                // caller of the log methods.
                throw new IllegalArgumentException("No logger exists for " + logRange + ". Tried to create one but failed!");
            }    
        }
        returnedLogger = logManager.getLogger(logRange);
        return returnedLogger;
    }
    
    public synchronized static void setLogLevel(String logLevel)
    {
        // Logged through log(), so the caller seen by getLogRange is AshLogger itself and this
        // message goes to the ash_core range.
        log("About to set all logging to level " + logLevel);
        // Applies to every logger the LogManager knows, not only those created here, and changes
        // only the first handler of each.
        Enumeration loggerNamesEnum = logManager.getLoggerNames();
        while(loggerNamesEnum.hasMoreElements())
        {
            Logger currentLogger = logManager.getLogger((String)loggerNamesEnum.nextElement());
            // A listed name whose logger was collected meanwhile has no logger to set.
            if(currentLogger == null)
                continue;
            Handler[] logHandlers = currentLogger.getHandlers();
            Handler logHandler = null;
            if((logHandlers != null) && (logHandlers.length > 0))
                logHandler = logHandlers[0];
            if(logLevel.trim().equalsIgnoreCase("FINE"))
            {
                currentLogger.setLevel(Level.FINE);
                if(logHandler != null)
                    logHandler.setLevel(Level.FINE);              
            }
            else
            {
                currentLogger.setLevel(Level.INFO);
                if(logHandler != null)
                    logHandler.setLevel(Level.INFO);                  
            }               
        }   
    }
    
    /** Reads the calling class and transforms it into a log range.
     * 
     * @return The transformed class.
     */
    private synchronized static String getLogRange()
    {
       // Index 3 of the class context assumes an exact call depth: getCallingClass, getLogRange,
       // one of log, logSevere or logFine, then the caller. Calling getLogRange from anywhere else
       // picks the wrong class.
       ClassFinder classFinder = new ClassFinder();
       Class callingClass = classFinder.getCallingClass();
       Package callingClassPackage = callingClass.getPackage();
       String packageName = callingClassPackage.getName();
       String logRange = callingClass.getName();
       
       // The specific packages are tested before the generic com.milador match, which would
       // otherwise claim them. Classes outside com.milador log under their full class name.
       if (packageName.equalsIgnoreCase("com.milador.ash.database"))
           logRange = "database";
       
       else if (packageName.equalsIgnoreCase("com.milador.ash.vo.ink"))
           logRange = "verificationModule";

       else if (packageName.contains("com.milador"))
           logRange = "ash_core";
       
       return logRange;
    }
    
    private static class ClassFinder extends SecurityManager 
    {
        public Class getCallingClass ( ) { return getClassContext()[3]; }
    }
    
}
