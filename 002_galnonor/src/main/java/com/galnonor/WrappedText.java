/*
 * Splits text at spaces and lays the words out in a box, where '\r' returns to the left and '\n'
 * moves down a line. drawWrapped paints until the next line would pass height, and countLines
 * applies the same breaking rules to count lines for a width. A word wider than the box is broken
 * by character.
 */
package com.galnonor;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class WrappedText {

	private final String[] 	words;
	private final int 		lastIndex;
	
	private int 	  		index;
	
	private Font 			font = Font.getDefaultFont();
	
	/**
	 * Every space ends a word, so doubled spaces give empty strings and the result always has at
	 * least one element; "a b" gives ["a", "b"].
	 */
	private static Vector splitWords(String str, char delimiter) {
		Vector parts = new Vector();
		StringBuffer buffer = new StringBuffer();
		int length = str.length();
		for (int i = 0; i < length; i++) {
			char character;
			if ((character = str.charAt(i)) == ' ') {
				parts.addElement(buffer.toString());
				buffer.delete(0, buffer.length());
			} else buffer.append(character); 
		}
		parts.addElement(buffer.toString());
		return parts;
	}
	
	public WrappedText(String text) {
		Vector parts = splitWords(text, ' ');
		int length = parts.size();
		index = 0;
		lastIndex = length - 1;
		words = new String[length];
		for (int i = 0; i < length; i++) {
			words[i] = (String) parts.elementAt(i);
		}
	}
	
	public final void drawWrapped(Graphics g, int dx, int dy, int width, int height) {
		int x = 0, y = dy;
		for (int i = 0; i <= lastIndex; i++) {
			String word = words[i];
			StringBuffer buffer = new StringBuffer();
			int length = word.length();
			for (int cc = 0; cc < length; cc++) {
				char character;
				// Control characters act wherever they sit inside a word, and '\n' moves y down
				// without resetting x.
				switch (character = word.charAt(cc)) {
					case '\r': 
						x = 0;
						break;
					case '\n':
						y += font.getHeight() + 1;
						break;
					default:
						buffer.append(character);
				}
			}
			String value = buffer.toString();
			// The width test includes a trailing space. With x = 50, a word plus space of 40 and
			// width 80, 90 > 80, so the word starts a new line.
			if (x + font.stringWidth(value + ' ') > width) {
				x = 0;
				y += font.getHeight() + 1;
				// height is compared with the absolute y, which begins at dy, so it acts as a
				// bottom coordinate rather than a height measured from dy.
				if (y + font.getHeight() > height) {
					return;
				} else if (font.stringWidth(value) > width) {
					int charX = 0;
					int charLength = value.length();
					for (int charI = 0; charI < charLength; charI++) {
						char character;
						if (charX + font.charWidth(character = value.charAt(charI)) > width) {
							charX = 0;
							y += font.getHeight() + 1;
							if (y + font.getHeight() > height) return;
						}
						g.drawChar(character, dx + charX, y, 0);
						charX += font.charWidth(character);
					}
					x += font.stringWidth(value + ' ');
					continue;
				}
			}
			g.drawString(value, dx + x, y, 0);
			x += font.stringWidth(value + ' ');
		}
	}
	
	public final int countLines(int width) {
		int x = 0, count = words.length, lines = 0;
		for (int i = 0; i < count; i++) {
			int ccount = words[i].length();
			for (int cc = 0; cc < ccount; cc++) {
				switch (words[i].charAt(cc)) {
					case '\r':
						x = 0;					
						break;
					case '\n':
						lines += 1;
						break;
					default:
						break;
				}
			}
			// Widths here are measured on the raw word, control characters included.
			if (x + font.stringWidth(words[i] + ' ') > width) {
				lines += 1;
				x = 0;
				if (font.stringWidth(words[i]) > width) {
					int charX = 0;
					int charCount = words[i].length();
					for (int charI = 0; charI < charCount; charI++) {
						char character;
						if (charX + font.charWidth(character = words[i].charAt(charI)) > width) {
							charX = 0;
							lines += 1;
						}
						charX += font.charWidth(character);
					}
					x += font.stringWidth(words[i] + ' ');
					continue;
				}
			}
			x += font.stringWidth(words[i] + ' ');
		}
		// No break counts the first line, so one line is added; a single short word gives 1.
		return lines + 1;
	}

}
