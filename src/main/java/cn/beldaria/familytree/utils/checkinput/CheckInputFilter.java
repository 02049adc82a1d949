package cn.beldaria.familytree.utils.checkinput;

import android.text.InputFilter;
import android.text.Spanned;

public class CheckInputFilter implements InputFilter {
	
	private CheckInput checkInput = new CheckInput();
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Every character of the inserted text is checked. If any is illegal or a space,
		// the whole insertion is dropped; returning null keeps it.
		for (int i = start; i < end; i++) {
			if (checkInput.isIllegalChar(source.charAt(i))) {
				return "";
			} else if (source.charAt(i) == ' ') {
				return "";
			}
		}
		return null;
	}
	
}
