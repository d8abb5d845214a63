package com.galnonor;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class REPENT
extends MIDlet{

	private final GameView 		canvas;
	private final Display 		display;
	
	private final Random random;
			
	public REPENT() {
		random = new Random();
		canvas = new GameView(this);
		display = Display.getDisplay(this);
	}
	
	public void putLvl(byte val) {
		RecordStore db = null;
		// The level is one byte in record 1 of store "REPENT". Setting it fails while that record
		// does not exist yet.
		try {
			(db = RecordStore.openRecordStore("REPENT", true)).setRecord(1, new byte[]{val}, 0, 1);
			db.closeRecordStore();
		} catch (RecordStoreException e) {
			// Adding to an empty store yields record ID 1, so later reads find it.
			addLvl(db, val);
		}
	}
	
	// Adds the record to the already opened store when it could not be set
	private void addLvl(RecordStore db, byte val) {
		try {
			db.addRecord(new byte[]{val}, 0, 1);
			db.closeRecordStore();
		} catch (RecordStoreException e) {
			exception(e);
		}
	}
	
	public byte getLvl() {
		byte val = 0;
		RecordStore db = null;
		try {
			// Any failure, such as a missing record, leaves 0 and stores it, so a first run starts
			// at level 0.
			val = (db = RecordStore.openRecordStore("REPENT", true)).getRecord(1)[0];
			db.closeRecordStore();
		} catch (Exception e) {
			putLvl(val);
			// putLvl opens the store again and closes it once, so the opening above is closed here.
			// A host that keeps no open count has closed it already.
			try {
				if (db != null) db.closeRecordStore();
			} catch (RecordStoreException closed) {
			}
		}
		return val;
	}
		
	public void startApp() {
		display.setCurrent(canvas);
		canvas.startThread();
	}
	
	public void pauseApp() {
	}
	
	public void destroyApp(boolean unconditional) {
	}
	
	/**
	 * Never returns: after printing, it spins forever and halts the calling thread.
	 */
	public void exception(Exception e) {
		System.out.println(e.getMessage());
		e.printStackTrace();
		while(true){}
	}
	
	static Random getRandom(REPENT app) {
		return app.random;
	}
	
}
