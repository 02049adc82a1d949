package cn.beldaria.familytree.utils.checkinput;

import android.text.InputFilter;
import android.text.Spanned;

public class CheckInputFilter implements InputFilter {
	
	private CheckInput checkInput = new CheckInput();
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Only the first character of the inserted text is checked. If it is illegal or a space,
		// the whole insertion is dropped; returning null keeps it.
		if (source.length() > 0) {
			if (checkInput.isIllegalChar(source.charAt(0))) {
				return "";
			} else if (source.charAt(0) == ' ') {
				return "";
			}
		}
		return null;
	}
	
}
