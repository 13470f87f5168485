/*
 * Progress listener that prints each reported percentage below 100 to standard output as a
 * truncated integer.
 */
package com.milador.ash.vo.ink;

import com.visionobjects.myscript.formprocessor.common.IProgressListener;

public class InterpretationListener implements IProgressListener {

	public void update(float percentDone) {
		if(percentDone>=100) return;
		System.out.println((int)percentDone);
	}

	public void reportProgress(float percentDone) {
		update(percentDone);
	}

}
