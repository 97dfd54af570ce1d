/*
 * Models an editable text field. A Record buffer holds the text and its layout, anchorColumn and
 * caretColumn mark the selection, scrollX and scrollY hold the pixel scroll, and anchorRow and
 * caretRow hold the view's width and height. Edits usually delete any selection, change the
 * buffer, place the caret through setSelection and tell the edit listener. setSelection clamps
 * offsets, restarts the blink phase, scrolls the caret into view and tells the selection listener.
 * After text changes, clampCaretBounds cuts the text to the endOffset character limit and the line
 * limit and pulls the selection back inside. Until a font is applied, which sets the dragging
 * flag, selection and scroll are stored unclamped and nothing is trimmed; mouse presses and drags
 * pick character, word or line granularity, and tick drives blinking and the multi-click timer.
 */
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/*
 * Numeric fields hold their values multiplied by a fixed constant; every read multiplies by the
 * inverse constant. The trailing int/byte "guard" parameters only choose the IllegalStateException
 * paths and carry no other data.
 */
public class TextEditor {
	public static final int DEFAULT_MODE = 0;
	/**
	 * Matches case 0 of the dropMode switch in updateDrag, where a drag moves only the caret while
	 * the anchor stays where the press put it.
	 */
	static final int SELECT_CHARACTERS = 0;
	/**
	 * Focus state: it is true only when focus is given and the enabled flag is set (see
	 * updateActive and setActiveOf). Caret blinking through isCaretVisible and drag handling
	 * through updateDrag both require it.
	 */
	boolean active;
	/**
	 * Matches case 2 of the dropMode switch, where a drag selects whole lines found by
	 * findLineSpan between the press point and the pointer.
	 */
	static final int SELECT_LINES = 2;
	/**
	 * Equals the isWordChar mode that accepts exactly what SpaceChars accepts and nothing else.
	 */
	static final int CHAR_MODE_DIGITS = 3;
	/**
	 * Multi-click timer. Each plain click in updateSelection rearms it, and tick counts it down
	 * while it is positive. A click that lands on the previous press offset before it runs out
	 * escalates to word or line selection.
	 */
	int blinkTimer;
	/**
	 * Equals the default branch of isWordChar's mode switch, which accepts every character, so no
	 * filtering takes place.
	 */
	static final int CHAR_MODE_ANY = 0;
	/**
	 * Gate for active: disabling clears active at once, and focus can only make the editor active
	 * while this flag is set.
	 */
	boolean enabled;
	/**
	 * Holds the edited text and its layout. anchorColumn, caretColumn and scrollTop are offsets
	 * into it, and its measured width and height bound the scroll range.
	 */
	Record buffer = new Record();
	/**
	 * Holds the view width. setViewSize stores the width here, setScrollOffset subtracts it from
	 * the content width, and getCaretPosStatic aligns the text within it.
	 */
	int anchorRow;
	/**
	 * Selection anchor offset. The selection spans from here to caretColumn in either order, and
	 * equal values mean nothing is selected.
	 */
	int anchorColumn;
	/**
	 * Passed along with the caret offset to insertChar and insertText on every typed or pasted
	 * insertion; the constructor gives it its starting value.
	 */
	int lineHeight;
	/**
	 * Blink phase, kept modulo 60 by tick. setSelection resets it to 0 whenever the caret moves,
	 * so the caret is drawn at once after each move.
	 */
	int tickCounter;
	/**
	 * Set true when a font is applied (onAction, readFromSource, applyFontOf) and cleared by
	 * endDrag, endEdit and clearDragFlag. While it is false, setSelection and setScrollOffset
	 * store their arguments unclamped, clampCaretBounds trims nothing, and mouse points map to
	 * offset 0.
	 */
	boolean dragging;
	int scrollOffsetX;
	/**
	 * Granularity chosen at mouse press and read by the switch in updateDrag: case 0 moves by
	 * characters, case 1 by words, case 2 by lines.
	 */
	int dropMode;
	/**
	 * Selects the character filter in isWordChar. Typed, pasted and assigned text all pass through
	 * that filter, and setEditMode refilters the current text when the mode changes.
	 */
	int charMode;
	/**
	 * Caret offset in buffer, the moving end of the selection. Navigation methods compute their
	 * target from it and write it back through setCaretLine or setSelection.
	 */
	int caretColumn;
	static int instanceCounter;
	/**
	 * Offset where the current mouse selection began, which is the word start for word clicks.
	 * Extending clicks and drags keep this end fixed, and the repeat-click test compares each new
	 * press against it.
	 */
	int scrollTop;
	static final int SELECT_WORDS = 1;
	/**
	 * Second Record that gets the same font and maximum length as buffer. Its text is set
	 * separately through setShadowText and is never filtered.
	 */
	Record shadowBuffer = new Record();
	/**
	 * Character limit. After edits, clampCaretBounds deletes everything past this many characters
	 * and pulls the selection back inside the shorter text.
	 */
	int endOffset;
	static final int SCROLL_MARGIN = 10;
	/**
	 * Holds the view height. setViewSize stores it, setScrollOffset subtracts it from the content
	 * height, and getVisibleRows divides it by the row height.
	 */
	int caretRow;
	/**
	 * Horizontal scroll in pixels. Once a font is applied, setScrollOffset keeps it between 0 and
	 * the content width minus the view width plus 2.
	 */
	int scrollX;
	/**
	 * Vertical scroll in pixels. Once a font is applied, setScrollOffset keeps it between 0 and
	 * the content height minus the view height plus 1.
	 */
	int scrollY;
	/**
	 * Told through notifyListener after the text changes: deletions, insertions, pastes, refilters
	 * and limit trims.
	 */
	Lifecycle editListener;
	/**
	 * Told from setSelection whenever the anchor or the caret changes value, including changes to
	 * the anchor alone.
	 */
	Lifecycle changeListener;
	static final int CHAR_MODE_AMOUNT = 4;

	/**
	 * Scrolls so that a small box around the caret lies inside the view: 10 pixels of slack left
	 * and right, and 3 pixels above and below the row. The chosen position goes to setScrollOffset
	 * for clamping.
	 */
	void scrollToCaret() {
		// The caret's pixel position is the end point of the text run from offset 0 up to the
		// caret.
		IntPair caretPoint = buffer.getRun(0, caretColumn * 1457051505, (byte) 46).endPoint((byte) 13);
		int rowHeight = Record.lineHeight(buffer, -252841185);
		int left = caretPoint.first.intValue() - 10;
		int right = left + 20;
		int top = caretPoint.second.intValue() - 3;
		int bottom = rowHeight + (6 + top);
		int viewLeft = scrollX * -1827651438;
		int viewRight = viewLeft + anchorRow * 1158080526;
		int viewTop = scrollY * -1592531010;
		int viewBottom = 1239414447 * caretRow + viewTop;
		int newScrollX = scrollX * 512023293;
		int newScrollY = scrollY * 209096505;
		if (left < viewLeft) {
			newScrollX = left;
		} else if (right > viewRight) {
			newScrollX = right - -48291760 * anchorRow;
		}
		if (top < viewTop) {
			newScrollY = top;
		} else if (bottom > viewBottom) {
			newScrollY = bottom - -2131540589 * caretRow;
		}
		// setScrollOffset clamps the chosen position to the content size, so a caret near the text
		// end cannot scroll the view past it.
		setScrollOffset(newScrollX, newScrollY, -2119606140);
	}

	/**
	 * Replaces the text only when the raw input differs from the current text. Because the
	 * comparison uses the unfiltered input, it returns true even when filtering turns the input
	 * back into the current text. For example, with text "ab", input "ab!" and a mode that drops
	 * '!', the buffer is set to "ab" again and the listener still fires.
	 */
	public boolean setBufferContent(String text, int guard) {
		try {
			if (!buffer.getText(-1830604834).equals(text)) {
				if (guard <= 268505360) {
					throw new IllegalStateException();
				}
				// Assigned text passes through the same character filter as typing, so it cannot
				// bring in characters the current mode rejects.
				String filtered = filterText(this, text, 452407509);
				buffer.setText(filtered, 1529128457);
				// Reapplying the current anchor and caret lets setSelection cut them to the new
				// length: a caret at 9 in text that is now 4 long moves to 4.
				setSelection(1490520249 * anchorColumn, caretColumn * 187195165, -37986316);
				// The scroll range depends on the content size, so the current scroll is clamped
				// again after the text changes.
				setScrollOffset(512023293 * scrollX, -2104112029 * scrollY, -2120949839);
				// Trims the new text to the character and line limits before the edit listener
				// hears about it.
				clampCaretBounds(this, (byte) 58);
				notifyListener(-2014232677);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.av(" + ')');
		}
	}

	/**
	 * Sets the shadow text as given: no filter, no limit trimming and no listener, and the result
	 * is true on every normal return.
	 */
	boolean setShadowText(String text, int guard) {
		try {
			shadowBuffer.setText(text, 1427359540);
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.au(" + ')');
		}
	}

	/**
	 * Records a new view size and reports whether anything changed. The | operator does not
	 * short-circuit, so setScrollOffset clamps the scroll again even when the size changed; this
	 * matters because the scroll range shrinks or grows with the view.
	 */
	public boolean setViewSize(int width, int height, byte guard) {
		try {
			boolean changed;
			if (width == -1136692745 * anchorRow) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				if (caretRow * 1239414447 == height) {
					changed = false;
				} else {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					changed = true;
				}
			} else {
				changed = true;
			}
			// Width is stored in anchorRow and height in caretRow, the fields the scroll and
			// caret-box code read.
			anchorRow = width * -624255033;
			caretRow = height * -16572337;
			return changed | setScrollOffset(512023293 * scrollX, scrollY * -2104112029, -2040762214);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ah(" + ')');
		}
	}

	/**
	 * Sets the same maximum length on both buffers. A negative argument lifts the limit by using
	 * Integer.MAX_VALUE instead.
	 */
	public boolean setMaxLength(int maxLength, int guard) {
		try {
			if (maxLength < 0) {
				if (guard <= -517997748) {
					throw new IllegalStateException();
				}
				maxLength = Integer.MAX_VALUE;
			}
			boolean result;
			if (maxLength == buffer.getMaxLength(-66017056)) {
				if (guard <= -517997748) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			buffer.setMaxLength(maxLength, -380436132);
			shadowBuffer.setMaxLength(maxLength, 1227973791);
			// When clampCaretBounds cuts text to the endOffset and line limits, the edit listener
			// fires and the result becomes true.
			if (clampCaretBounds(this, (byte) 6)) {
				if (guard <= -517997748) {
					throw new IllegalStateException();
				}
				notifyListener(-1985131333);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ap(" + ')');
		}
	}

	/**
	 * Sets the character limit and trims at once. With limit 5 and text "abcdefg", offsets 5 to 7
	 * are deleted, leaving "abcde". A caret at 7 moves to 5, and the method returns true after
	 * telling the edit listener.
	 */
	public boolean setEndOffset(int endOffset, byte guard) {
		try {
			this.endOffset = 960342181 * endOffset;
			if (clampCaretBounds(this, (byte) 7)) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				notifyListener(-1954056354);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.aj(" + ')');
		}
	}

	/**
	 * Static form of ensureCaretVisible using the same geometry. Example: caret at (100, 40), row
	 * height 12, and an 80 by 50 view at scroll (0, 0). The box runs 90 to 110 across and 37 to 55
	 * down, so the new scroll becomes (110 - 80, 55 - 50) = (30, 5).
	 */
	public static void scrollToCaretOf(TextEditor editor) {
		IntPair caretPoint = editor.buffer.getRun(0, editor.caretColumn * 187195165, (byte) 115).endPoint((byte) 13);
		int rowHeight = Record.lineHeight(editor.buffer, -252841185);
		int left = caretPoint.first.intValue() - 10;
		int right = left + 20;
		int top = caretPoint.second.intValue() - 3;
		int bottom = rowHeight + (6 + top);
		int viewLeft = editor.scrollX * 512023293;
		int viewRight = viewLeft + editor.anchorRow * -1136692745;
		int viewTop = editor.scrollY * -2104112029;
		int viewBottom = 1239414447 * editor.caretRow + viewTop;
		int newScrollX = editor.scrollX * 512023293;
		int newScrollY = editor.scrollY * -2104112029;
		// Left and top overflow are tested first. So when the box cannot fit inside the view, its
		// left or top edge is the part that gets shown.
		if (left < viewLeft) {
			newScrollX = left;
		} else if (right > viewRight) {
			newScrollX = right - -1136692745 * editor.anchorRow;
		}
		if (top < viewTop) {
			newScrollY = top;
		} else if (bottom > viewBottom) {
			newScrollY = bottom - 1239414447 * editor.caretRow;
		}
		editor.setScrollOffset(newScrollX, newScrollY, -2125191138);
	}

	/**
	 * Moves the view and reports whether either coordinate changed. Before a font is applied it
	 * stores the request unclamped and returns false, because the content cannot be measured yet.
	 */
	public boolean setScrollOffset(int x, int y, int guard) {
		try {
			if (!isActiveFlagAlt(-355071404)) {
				if (guard >= -2013137118) {
					throw new IllegalStateException();
				}
				scrollX = x * -1163161003;
				scrollY = y * 1662195019;
				return false;
			}
			int oldX = scrollX * 512023293;
			int oldY = -2104112029 * scrollY;
			// The horizontal range keeps 2 pixels of slack past the content and the vertical range
			// keeps 1. Flooring both at 0 stops short content from giving a negative limit.
			// Example: content 300 wide in a 200-wide view gives maxX 102, so a request of 150
			// stores 102 and a request of -5 stores 0.
			int maxX = Math.max(0, buffer.getContentWidth(1605451008) - anchorRow * -1136692745 + 2);
			int maxY = Math.max(0, Record.getContentHeight(buffer, 1119499925) - caretRow * 1239414447 + 1);
			scrollX = Math.max(0, Math.min(maxX, x)) * -1163161003;
			scrollY = Math.max(0, Math.min(maxY, y)) * 1662195019;
			if (512023293 * scrollX == oldX) {
				if (-2104112029 * scrollY == oldY) {
					return false;
				}
				if (guard >= -2013137118) {
					throw new IllegalStateException();
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ag(" + ')');
		}
	}

	/**
	 * Both values must lie in 0..2. A value outside either range returns false without touching
	 * the buffer; otherwise the buffer's own setAlign result is returned. Example: (1, 3) is
	 * refused and (2, 0) is applied.
	 */
	public boolean setAlignment(int horizontal, int vertical, int guard) {
		try {
			boolean valid = true;
			if (horizontal >= 0) {
				if (guard == 782021347) {
					throw new IllegalStateException();
				}
				if (horizontal > 2) {
					if (guard == 782021347) {
						throw new IllegalStateException();
					}
					valid = false;
				}
			} else {
				valid = false;
			}
			if (vertical >= 0) {
				if (guard == 782021347) {
					throw new IllegalStateException();
				}
				if (vertical > 2) {
					if (guard == 782021347) {
						throw new IllegalStateException();
					}
					valid = false;
				}
			} else {
				valid = false;
			}
			if (valid) {
				if (guard == 782021347) {
					throw new IllegalStateException();
				}
				return buffer.setAlign(horizontal, vertical, 63353324);
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ay(" + ')');
		}
	}

	/**
	 * Passes the value straight to the buffer's horizontal alignment, with no range check.
	 */
	public void setHorizontalAlignment(int alignment, int guard) {
		try {
			buffer.setAlignX(alignment, -2086383467);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.aa(" + ')');
		}
	}

	/**
	 * Switches the character mode and refilters the current text. The filter only removes
	 * characters, so an unchanged length means an unchanged text. Only a shorter result is written
	 * back, after which the scroll is clamped again, limits are trimmed and the edit listener is
	 * told.
	 */
	public boolean replaceTextIfChanged(int mode, int guard) {
		try {
			charMode = 2113226835 * mode;
			String text = buffer.getText(-2086484807);
			int length = text.length();
			String filtered = filterText(this, text, -327249713);
			if (filtered.length() != length) {
				if (guard <= 1017929048) {
					throw new IllegalStateException();
				}
				buffer.setText(filtered, 1518107908);
				setScrollOffset(512023293 * scrollX, -2104112029 * scrollY, -2120704679);
				clampCaretBounds(this, (byte) 61);
				notifyListener(-2102362113);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ai(" + ')');
		}
	}

	/**
	 * Backspace. A selection is deleted as a whole. Otherwise, when the caret is past offset 0,
	 * the character before it is removed and the offset that deleteCharAt returns becomes the
	 * collapsed caret.
	 */
	public static void deleteBackwardOf(TextEditor editor, int guard) {
		if (editor == null) {
			editor.setCaretLeftWord(guard);
		}
		try {
			if (!editor.deleteSelection(614447287)) {
				if (guard <= 6776679) {
					throw new IllegalStateException();
				}
				if (187195165 * editor.caretColumn > 0) {
					if (guard <= 6776679) {
						throw new IllegalStateException();
					}
					int caret = Record.deleteCharAt(editor.buffer, editor.caretColumn * 187195165 - 1, -65093288);
					editor.notifyListener(-2023672833);
					editor.setSelection(caret, caret, 435118405);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.at(" + ')');
		}
	}

	/**
	 * Moves the caret to offset 0; with extend set, the anchor stays, so the selection reaches
	 * back to the start.
	 */
	public void moveCaretToStart(boolean extend) {
		setCaretLine(0, extend, 1437689844);
	}

	/**
	 * Typed character. A rejected character is dropped silently, and the result is true either
	 * way. An accepted one first replaces any selection; the two getValue calls on insertChar's
	 * result then give the new anchor and caret, and limits are trimmed before the edit listener
	 * fires.
	 */
	public boolean insertTextAt(int character, int guard) {
		try {
			if (isWordChar(character, 696462709)) {
				deleteSelection(36595032);
				CachedValue inserted = buffer.insertChar((char) character, 187195165 * caretColumn, -288605165 * lineHeight,
						-2017806442);
				setSelection(inserted.getValue(1526758786), inserted.getValue(608501007), -391682086);
				clampCaretBounds(this, (byte) 14);
				notifyListener(-2045920204);
			}
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ar(" + ')');
		}
	}

	/**
	 * Delete key. It removes a selection, or else the character at the caret while the caret is
	 * before the end; the caret then sits at the offset deleteCharAt returns.
	 */
	public void deleteForward(int guard) {
		try {
			if (!deleteSelection(1145859252) && 187195165 * caretColumn < buffer.length(-1183004566)) {
				if (guard != 829548908) {
					throw new IllegalStateException();
				}
				int caret = Record.deleteCharAt(buffer, 187195165 * caretColumn, 137019539);
				notifyListener(-2086436003);
				setSelection(caret, caret, 2064905498);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ax(" + ')');
		}
	}

	/**
	 * Deletes back to the start of the word holding the character before the caret. Example: in
	 * "foo bar" with caret 7, offsets 4 to 7 go, leaving "foo ". In "foo " with caret 4, the
	 * character before is a space, so the span search walks back to 0 and the whole text is
	 * deleted.
	 */
	public void deleteWordBackward(int guard) {
		try {
			if (!deleteSelection(400249222)) {
				if (guard <= 1819598103) {
					throw new IllegalStateException();
				}
				if (187195165 * caretColumn > 0) {
					if (guard <= 1819598103) {
						throw new IllegalStateException();
					}
					IntPair word = findWordSpan(187195165 * caretColumn - 1, 583732261);
					int caret = Record.deleteRange(buffer, word.first.intValue(), caretColumn * 187195165,
							(short) 128);
					notifyListener(-2108566136);
					setSelection(caret, caret, 1913872352);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.aq(" + ')');
		}
	}

	/**
	 * Deletes the selected range and collapses the caret where deleteRange puts it. It returns
	 * false and changes nothing when anchor equals caret; key handlers use that result to decide
	 * whether to delete a single character instead.
	 */
	boolean deleteSelection(int guard) {
		try {
			if (!hasSelectionOf(this, (byte) -53)) {
				if (guard <= 16711680) {
					throw new IllegalStateException();
				}
				return false;
			}
			int caret = Record.deleteRange(buffer, 1490520249 * anchorColumn, 187195165 * caretColumn, (short) 128);
			notifyListener(-2042269221);
			setSelection(caret, caret, 1848452260);
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.az(" + ')');
		}
	}

	/**
	 * The anchor goes to 0 and the caret to the end, so ensureCaretVisible scrolls the view toward
	 * the end of the text.
	 */
	public void selectAllText(int guard) {
		try {
			setSelection(0, buffer.length(2025468615), 1224481563);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ad(" + ')');
		}
	}

	/**
	 * Central selection setter. Before a font is applied it stores both offsets raw and returns
	 * false. Otherwise, offsets above the text length are cut down to it, and the result says
	 * whether either offset changed. Example: with text length 5, a call with (2, 9) stores anchor
	 * 2 and caret 5.
	 */
	public boolean setSelection(int anchor, int caret, int guard) {
		try {
			if (!isActiveFlagAlt(-1506063140)) {
				if (guard == 1654238428) {
					throw new IllegalStateException();
				}
				anchorColumn = anchor * -1336803959;
				caretColumn = caret * -1323738315;
				return false;
			}
			if (anchor > buffer.length(-792064397)) {
				if (guard == 1654238428) {
					throw new IllegalStateException();
				}
				anchor = buffer.length(1497053860);
			}
			if (caret > buffer.length(-714696140)) {
				caret = buffer.length(-2134741425);
			}
			boolean changed;
			if (anchorColumn * 1490520249 == anchor) {
				if (guard == 1654238428) {
					throw new IllegalStateException();
				}
				if (187195165 * caretColumn == caret) {
					changed = false;
				} else {
					if (guard == 1654238428) {
						throw new IllegalStateException();
					}
					changed = true;
				}
			} else {
				changed = true;
			}
			anchorColumn = -1336803959 * anchor;
			// The blink reset and scrolling happen only when the caret moved; moving just the
			// anchor leaves the view where it is.
			if (187195165 * caretColumn != caret) {
				if (guard == 1654238428) {
					throw new IllegalStateException();
				}
				caretColumn = caret * -1323738315;
				tickCounter = 0;
				ensureCaretVisible((byte) -77);
			}
			// The selection listener hears about anchor-only changes as well as caret moves.
			if (changed) {
				if (guard == 1654238428) {
					throw new IllegalStateException();
				}
				if (null != changeListener) {
					if (guard == 1654238428) {
						throw new IllegalStateException();
					}
					changeListener.setVolume(-1845830227);
				}
			}
			return changed;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.aw(" + ')');
		}
	}

	/**
	 * Starts enabled but not active, with no font applied, and limits both buffers to one line.
	 */
	TextEditor() {
		active = false;
		enabled = true;
		tickCounter = 0;
		dragging = false;
		scrollOffsetX = 0;
		dropMode = 0;
		charMode = 0;
		caretColumn = 0;
		anchorColumn = 0;
		scrollTop = 0;
		blinkTimer = 0;
		lineHeight = 394990053;
		endOffset = 1187141467;
		anchorRow = 0;
		caretRow = 0;
		scrollX = 0;
		scrollY = 0;
		buffer.setMaxLines(1, 1425673919);
		shadowBuffer.setMaxLines(1, 180776787);
	}

	/**
	 * Sets the selection listener that setSelection tells about anchor and caret changes.
	 */
	public void setListener(Lifecycle listener) {
		this.changeListener = listener;
	}

	public void moveCaretToStartChecked(boolean extend, int guard) {
		try {
			setCaretLine(0, extend, 834673602);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ae(" + ')');
		}
	}

	/**
	 * Forwards the value to the buffer's horizontal alignment setter.
	 */
	public void setBufferLength(int value) {
		buffer.setAlignX(value, -1950264045);
	}

	/**
	 * Deletes the selection the same way deleteSelection does, and returns false when nothing is
	 * selected.
	 */
	boolean endWordLeft() {
		if (!hasSelectionOf(this, (byte) -12)) {
			return false;
		}
		int caret = Record.deleteRange(buffer, 1490520249 * anchorColumn, 187195165 * caretColumn, (short) 128);
		notifyListener(-2087380544);
		setSelection(caret, caret, 1774927744);
		return true;
	}

	/**
	 * Right arrow. With a selection and no extend, the caret collapses to the later end instead of
	 * stepping. Otherwise it steps one offset forward and stops at the text end.
	 */
	public void moveCaretForward(boolean extend, int guard) {
		try {
			if (hasSelectionOf(this, (byte) 14)) {
				if (guard != 1219669228) {
					throw new IllegalStateException();
				}
				if (!extend) {
					setCaretLine(Math.max(anchorColumn * 1490520249, caretColumn * 187195165), extend, 1526566906);
					return;
				}
			}
			if (187195165 * caretColumn < buffer.length(-1108508143)) {
				if (guard != 1219669228) {
					throw new IllegalStateException();
				}
				setCaretLine(187195165 * caretColumn + 1, extend, 1189002624);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bi(" + ')');
		}
	}

	/**
	 * Returns the buffer's horizontal alignment.
	 */
	public static int bufferRowsOf(TextEditor editor, int guard) {
		if (editor == null) {
			return editor.getSelectionEndOffset(guard);
		}
		try {
			return editor.buffer.getAlignX((byte) 2);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cv(" + ')');
		}
	}

	/**
	 * Example: in "foo bar" with caret 6, findWordSpan(5) gives (4, 7), so the caret goes to 4. A
	 * caret already at 4 looks at the space before it, the scan runs back to 0, and the caret
	 * jumps to 0.
	 */
	public void moveCaretWordStart(boolean extend, int guard) {
		try {
			if (187195165 * caretColumn > 0) {
				setCaretLine(findWordSpan(187195165 * caretColumn - 1, 640865325).first, extend, 1372679672);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bw(" + ')');
		}
	}

	/**
	 * Moves one line up through the buffer's offsetByLines; nothing happens at offset 0.
	 */
	public void moveCaretLineUp(boolean extend, int guard) {
		try {
			if (caretColumn * 187195165 > 0) {
				setCaretLine(buffer.offsetByLines(187195165 * caretColumn, -1, (byte) 120), extend, 1606801408);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.be(" + ')');
		}
	}

	/**
	 * Keeps only the characters isWordChar accepts in the current mode, in their original order.
	 * The builder is sized to the input because the output is never longer. Example: if the mode
	 * rejects 'a', "12a3" becomes "123", and an empty input gives an empty result.
	 */
	public static String filterText(TextEditor editor, String text, int guard) {
		if (editor == null) {
			editor.filterTextAlt(text, guard);
		}
		try {
			StringBuilder builder = new StringBuilder(text.length());
			for (int index = 0; index < text.length(); index++) {
				if (guard == -748331450) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				if (editor.isWordChar(c, 777423861)) {
					if (guard == -748331450) {
						throw new IllegalStateException();
					}
					builder.append(c);
				}
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cb(" + ')');
		}
	}

	/**
	 * Moves one line down through offsetByLines, but only while the caret is before the text end.
	 */
	public void moveCaretLineDown(boolean extend, int guard) {
		try {
			if (caretColumn * 187195165 < buffer.length(-1954770176)) {
				if (guard != 150716395) {
					throw new IllegalStateException();
				}
				setCaretLine(buffer.offsetByLines(187195165 * caretColumn, 1, (byte) 29), extend, 842819840);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bm(" + ')');
		}
	}

	/**
	 * Returns the enabled flag, which decides whether focus can make the editor active.
	 */
	public boolean isEnabled(byte guard) {
		try {
			return enabled;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bb(" + ')');
		}
	}

	/**
	 * Keeps the caret's x position and moves it to the offset under the view's top edge, which is
	 * the current vertical scroll.
	 */
	public void moveCaretViewTop(boolean extend, int guard) {
		try {
			IntPair caretPoint = buffer.getRun(0, 187195165 * caretColumn, (byte) 101).endPoint((byte) 13);
			setCaretLine(buffer.offsetAt(caretPoint.first, scrollY * -2104112029, -711623776), extend,
					-127373143);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bx(" + ')');
		}
	}

	/**
	 * True when the line limit is above 1, meaning more than one line is allowed; it does not
	 * count the lines currently in the text.
	 */
	public boolean hasMultipleLines() {
		return getLineCount(433447528) > 1;
	}

	/**
	 * Mouse press. The offset under the pointer comes from adding the scroll to the view-relative
	 * point, subtracting the text origin, and asking the buffer for the offset there; before a
	 * font is applied it is 0.
	 */
	public void updateSelection(int x, int y, boolean selectWords, boolean extend, byte guard) {
		try {
			int offset;
			if (!dragging) {
				if (guard == 2) {
					throw new IllegalStateException();
				}
				offset = 0;
			} else {
				int pointX = x + scrollX * 512023293;
				int pointY = y + -2104112029 * scrollY;
				IntPair origin = getCaretPosStatic(this, (byte) 63);
				offset = buffer.offsetAt(pointX - origin.first.intValue(),
						pointY - origin.second.intValue(), -969408597);
			}
			// Word mode with extend: the selection runs from the word at the press start
			// (scrollTop) to the word under the pointer, ordered by setSpanRange.
			if (selectWords) {
				if (guard == 2) {
					throw new IllegalStateException();
				}
				if (extend) {
					if (guard == 2) {
						throw new IllegalStateException();
					}
					dropMode = 1202053819;
					IntPair word = findWordSpan(offset, 142798728);
					setSpanRange(findWordSpan(-1541995483 * scrollTop, -643270386), word, (byte) -54);
					return;
				}
			}
			// Word mode alone selects the word under the pointer and makes its start the new press
			// start.
			if (selectWords) {
				if (guard == 2) {
					return;
				}
				dropMode = 1202053819;
				IntPair word = findWordSpan(offset, 1414611496);
				setSelection(word.first, word.second, 230107724);
				scrollTop = word.first.intValue() * 568424365;
			} else if (extend) {
				if (guard == 2) {
					throw new IllegalStateException();
				}
				setSelection(scrollTop * -1541995483, offset, 1556984564);
			} else {
				// Plain click: a repeat click on the press offset while the timer runs selects the
				// word if nothing is selected, or the line if something already is. So the second
				// click picks a word and the third picks its line, because scrollTop is left
				// unchanged on those repeats.
				if (blinkTimer * -2042855855 > 0) {
					if (guard == 2) {
						throw new IllegalStateException();
					}
					if (offset == -1541995483 * scrollTop) {
						if (guard == 2) {
							return;
						}
						if (187195165 * caretColumn == anchorColumn * 1490520249) {
							if (guard == 2) {
								throw new IllegalStateException();
							}
							dropMode = 1202053819;
							IntPair word = findWordSpan(offset, 1812187904);
							setSelection(word.first, word.second, -1134587220);
						} else {
							dropMode = -1890859658;
							IntPair line = findLineSpan(offset, 1575821571);
							setSelection(line.first, line.second, -481930885);
						}
					} else {
						// A click elsewhere collapses the selection at the pointer and records
						// that offset as the new press start.
						dropMode = 0;
						setSelection(offset, offset, -1752113345);
						scrollTop = offset * 568424365;
					}
				} else {
					dropMode = 0;
					setSelection(offset, offset, -1752113345);
					scrollTop = offset * 568424365;
				}
				// Every plain click rearms the multi-click timer, including the ones that
				// escalated to word or line selection.
				blinkTimer = -1593144503;
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bf(" + ')');
		}
	}

	/**
	 * Mouse drag. It only acts when a font is applied and the editor is active. The offset is
	 * computed as in updateSelection, and the selection then grows in the granularity stored in
	 * dropMode.
	 */
	public void updateDrag(int x, int y, byte guard) {
		try {
			if (dragging) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (isBlinkingStatic2((byte) 64)) {
					if (guard == 0) {
						return;
					}
					int pointX = x + 512023293 * scrollX;
					int pointY = y + scrollY * -2104112029;
					IntPair origin = getCaretPosStatic(this, (byte) 64);
					int offset = buffer.offsetAt(pointX - origin.first.intValue(),
							pointY - origin.second.intValue(), -2081375339);
					// Case 0 keeps the anchor and moves the caret. Cases 1 and 2 snap both ends to
					// whole words or lines between the press start and the pointer.
					switch (dropMode * 66982515) {
						case 0:
							setSelection(1490520249 * anchorColumn, offset, 974778470);
							break;
						case 1:
							setSpanRange(findWordSpan(-1541995483 * scrollTop, 1354836335),
									findWordSpan(offset, 1352169488), (byte) -125);
							break;
						case 2:
							setSpanRange(findLineSpan(scrollTop * -1541995483, 2058954131),
									findLineSpan(offset, -1927280051), (byte) -59);
							break;
						default:
							break;
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bc(" + ')');
		}
	}

	/**
	 * Moves the caret to offset 0; with extend set, the anchor stays, so the selection reaches
	 * back to the start.
	 */
	public void selectAll(boolean extend) {
		setCaretLine(0, extend, 1078391889);
	}

	/**
	 * Moves the caret to the start of its line as findLineSpan finds it, just after the previous
	 * newline or at 0.
	 */
	public void moveCaretLineStart(boolean extend) {
		setCaretLine(findLineSpan(caretColumn * 187195165, 834377857).first, extend, 27565217);
	}

	/**
	 * Pastes clipboard text at the caret, replacing any selection. Content without a string flavor
	 * is ignored.
	 */
	public void pasteFromClipboard(Clipboard clipboard, byte guard) {
		try {
			Transferable contents = clipboard.getContents(null);
			if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				// Reading and filtering come before deleteSelection, so a failed read leaves the
				// selection in place.
				try {
					String text = filterText(this, (String) contents.getTransferData(DataFlavor.stringFlavor),
							-2025845133);
					deleteSelection(353835240);
					// insertText returns the new anchor and caret through two getValue calls;
					// setSelection then clamps them and scrolls to the caret.
					CachedValue inserted = Record.insertText(buffer, text, caretColumn * 187195165,
							lineHeight * -288605165, 1486584278);
					setSelection(inserted.getValue(161716437), inserted.getValue(1317689273), 1908646587);
					clampCaretBounds(this, (byte) 5);
					notifyListener(-2000136910);
				} catch (Exception e) {
					// unreadable clipboard content is ignored
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ba(" + ')');
		}
	}

	/**
	 * Same press handling as updateSelection, with no guard checks.
	 */
	public void updateSelectionAlt(int x, int y, boolean selectWords, boolean extend) {
		int offset;
		if (!dragging) {
			offset = 0;
		} else {
			int pointX = x + scrollX * 512023293;
			int pointY = y + -2104112029 * scrollY;
			IntPair origin = getCaretPosStatic(this, (byte) 101);
			offset = buffer.offsetAt(pointX - origin.first.intValue(),
					pointY - origin.second.intValue(), -2084562417);
		}
		if (selectWords && extend) {
			dropMode = 1202053819;
			IntPair word = findWordSpan(offset, 1686129238);
			setSpanRange(findWordSpan(-1541995483 * scrollTop, -1484735876), word, (byte) -15);
		} else if (selectWords) {
			dropMode = 1202053819;
			IntPair word = findWordSpan(offset, -1524774617);
			setSelection(word.first, word.second, 831210709);
			scrollTop = word.first.intValue() * 568424365;
		} else if (extend) {
			setSelection(scrollTop * -1541995483, offset, 1833426796);
		} else {
			if (blinkTimer * -2042855855 > 0 && offset == -1541995483 * scrollTop) {
				if (187195165 * caretColumn == anchorColumn * 1490520249) {
					dropMode = 1202053819;
					IntPair word = findWordSpan(offset, 683543998);
					setSelection(word.first, word.second, 53101903);
				} else {
					dropMode = -1890859658;
					IntPair line = findLineSpan(offset, -2087651670);
					setSelection(line.first, line.second, 445161174);
				}
			} else {
				dropMode = 0;
				setSelection(offset, offset, 1368044768);
				scrollTop = offset * 568424365;
			}
			blinkTimer = -1593144503;
		}
	}

	public Record getBuffer(int guard) {
		try {
			return buffer;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bu(" + ')');
		}
	}

	public int getCharModeScaled() {
		return 1414889019 * charMode;
	}

	/**
	 * Returns the text run between anchor and caret, which is the current selection.
	 */
	public TextRun getBufferContent(int guard) {
		try {
			return buffer.getRun(anchorColumn * 1490520249, 187195165 * caretColumn, (byte) 4);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bz(" + ')');
		}
	}

	public void moveCaretWordEndUnchecked(boolean extend) {
		if (caretColumn * -1953736479 < buffer.length(19623980)) {
			setCaretLine(findWordSpan(1 + caretColumn * 187195165, 1658696703).second, extend, 772203301);
		}
	}

	/**
	 * The caret is visible while the editor is active and the phase is in the first half of each
	 * 60-tick cycle. Example: phase 29 shows it and phase 45 hides it.
	 */
	public boolean isCaretVisible(int guard) {
		try {
			if (isBlinkingStatic2((byte) 70)) {
				if (guard >= -1193151301) {
					throw new IllegalStateException();
				}
				if (-347335307 * tickCounter % 60 < 30) {
					if (guard >= -1193151301) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.by(" + ')');
		}
	}

	/**
	 * Returns the buffer's maximum length setting.
	 */
	public static int getMaxLengthOf(TextEditor editor) {
		return editor.buffer.getMaxLength(1081982619);
	}

	public int getCaretColumn(int guard) {
		try {
			return 187195165 * caretColumn;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cg(" + ')');
		}
	}

	public int getAnchorColumn(int guard) {
		try {
			return anchorColumn * 1490520249;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cs(" + ')');
		}
	}

	/**
	 * True when the line limit exceeds 1.
	 */
	public static boolean hasMultipleLinesOf(TextEditor editor, int guard) {
		if (editor == null) {
			return editor.hasMultipleLinesNoGuard(guard);
		}
		try {
			return editor.getLineCount(433447528) > 1;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cp(" + ')');
		}
	}

	public int getEditModeValue() {
		return 2055224283 * charMode;
	}

	/**
	 * Returns the buffer's maximum length setting, not the current text length.
	 */
	public int getLength(byte guard) {
		try {
			return buffer.getMaxLength(-41176141);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cj(" + ')');
		}
	}

	/**
	 * Returns the buffer's line limit, which clampCaretBounds uses to cut extra lines.
	 */
	public int getLineCount(int guard) {
		try {
			return buffer.getMaxLines(909327388);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cm(" + ')');
		}
	}

	public static boolean replaceTextOf(TextEditor editor, int mode) {
		if (editor == null) {
			editor.allowsMultipleLines();
		}
		editor.charMode = 1308933382 * mode;
		String text = editor.buffer.getText(-1800370365);
		int length = text.length();
		String filtered = filterText(editor, text, 1830353990);
		if (filtered.length() != length) {
			editor.buffer.setText(filtered, 1386613558);
			editor.setScrollOffset(-1207637226 * editor.scrollX, 441556017 * editor.scrollY, -2134251063);
			clampCaretBounds(editor, (byte) 47);
			editor.notifyListener(-2071725947);
			return true;
		}
		return false;
	}

	/**
	 * Returns the endOffset character limit.
	 */
	public int getBlinkTime(int guard) {
		try {
			return endOffset * 1005190957;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cu(" + ')');
		}
	}

	/**
	 * Only space, newline and tab count as whitespace. Carriage return and other whitespace count
	 * as word characters, so word spans run straight through them.
	 */
	boolean isWhitespaceChar(int c, int guard) {
		try {
			if (32 != c && c != 10) {
				if (9 != c) {
					return false;
				}
				if (guard == 1915677935) {
					throw new IllegalStateException();
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cf(" + ')');
		}
	}

	/**
	 * Left arrow. With a selection and no extend, the caret collapses to the earlier end.
	 * Otherwise it steps back one offset and stops at 0.
	 */
	public void moveCaretBack(boolean extend, int guard) {
		try {
			if (hasSelectionOf(this, (byte) 18)) {
				if (guard <= -850535631) {
					throw new IllegalStateException();
				}
				if (!extend) {
					if (guard <= -850535631) {
						throw new IllegalStateException();
					}
					setCaretLine(Math.min(1490520249 * anchorColumn, 187195165 * caretColumn), extend, 614934706);
					return;
				}
			}
			if (caretColumn * 187195165 > 0) {
				setCaretLine(187195165 * caretColumn - 1, extend, -256546813);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bn(" + ')');
		}
	}

	/**
	 * Returns the current character mode.
	 */
	public int getEditModeAlt(int guard) {
		try {
			return 2055224283 * charMode;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cx(" + ')');
		}
	}

	/**
	 * Finds the run of non-whitespace around the offset, the same way findWordSpan does. Example:
	 * in "ab cd", offset 4 gives (3, 5). At offset 2, on the space, the backward scan finds no
	 * whitespace before index 2 and the forward scan stops at once, giving (0, 2).
	 */
	IntPair findLineBoundsAlt2(int offset) {
		int length = buffer.length(-1757595300);
		int start = 0;
		int end = length;
		for (int index = offset; index > 0; index--) {
			if (isWhitespaceChar(buffer.glyphAt(index - 1, (byte) 1).character, 1767448920)) {
				start = index;
				break;
			}
		}
		for (int index = offset; index < length; index++) {
			if (isWhitespaceChar(buffer.glyphAt(index, (byte) 1).character, -1926420433)) {
				end = index;
				break;
			}
		}
		return new IntPair(start, end);
	}

	/**
	 * Forwards the value to the buffer's vertical alignment setter.
	 */
	public void setBufferCaret(int value, int guard) {
		try {
			buffer.setAlignY(value, -211900931);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cc(" + ')');
		}
	}

	/**
	 * Applies the same character filter as filterText, without the exception wrapping.
	 */
	public static String stripNonPrintable(TextEditor editor, String text) {
		if (editor == null) {
			editor.isDraggingNow();
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (editor.isWordChar(c, 989836535)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Applies a font to both buffers and marks the editor as measurable. Scroll and selection were
	 * stored unclamped until now, so both go through their setters again; the non-short-circuit |
	 * makes both calls run. The result is true on the first font, or whenever scroll, selection or
	 * trimming changed.
	 */
	boolean onAction(TextSource font) {
		boolean changed = !dragging;
		buffer.setFont(font, (byte) -76);
		shadowBuffer.setFont(font, (byte) 29);
		dragging = true;
		boolean result = changed | setScrollOffset(scrollX * 512023293, -2104112029 * scrollY, -2065692232)
				| setSelection(anchorColumn * 1490520249, caretColumn * 187195165, -223963849);
		if (clampCaretBounds(this, (byte) 5)) {
			notifyListener(-2096670205);
			result = true;
		}
		return result;
	}

	/**
	 * Orders a selection between two spans: the span at the press start and the span under the
	 * pointer. Example: press word (10, 15) with pointer word (2, 6) gives anchor 15 and caret 2,
	 * so the start word stays selected while dragging backwards. Pointer word (20, 25) gives
	 * anchor 10 and caret 25.
	 */
	void setSpanRange(IntPair from, IntPair to, byte guard) {
		try {
			if (to.first.intValue() < from.first.intValue()) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				setSelection(from.second, to.first, 399365070);
			} else {
				setSelection(from.first, to.second, -795886688);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cy(" + ')');
		}
	}

	/**
	 * Static form of insertTextAt: filters the character, replaces any selection, inserts, trims
	 * and notifies. It returns true whether or not the character was accepted.
	 */
	public static boolean handleKey(TextEditor editor, int character) {
		if (editor == null) {
			editor.selectAllText(character);
		}
		if (editor.isWordChar(character, 2064259946)) {
			editor.deleteSelection(387191769);
			CachedValue inserted = editor.buffer.insertChar((char) character, 187195165 * editor.caretColumn,
					-288605165 * editor.lineHeight, -2017806442);
			editor.setSelection(inserted.getValue(1981770490), inserted.getValue(1896492817), 1830204828);
			clampCaretBounds(editor, (byte) 127);
			editor.notifyListener(-2138147110);
		}
		return true;
	}

	/**
	 * Finds the non-whitespace run around the offset. The start is just after the nearest
	 * whitespace before the offset, or 0; the end is the first whitespace at or after it, or the
	 * length. An empty buffer gives (0, 0).
	 */
	IntPair findWordSpan(int offset, int guard) {
		try {
			int length = buffer.length(-442972462);
			int start = 0;
			int end = length;
			int index = offset;
			while (index > 0) {
				if (!isWhitespaceChar(buffer.glyphAt(index - 1, (byte) 1).character, 1909779531)) {
					index--;
					continue;
				}
				if (guard == -668755354) {
					throw new IllegalStateException();
				}
				start = index;
				break;
			}
			index = offset;
			while (index < length) {
				if (guard == -668755354) {
					throw new IllegalStateException();
				}
				if (!isWhitespaceChar(buffer.glyphAt(index, (byte) 1).character, -1826191081)) {
					index++;
					continue;
				}
				if (guard == -668755354) {
					throw new IllegalStateException();
				}
				end = index;
				break;
			}
			return new IntPair(start, end);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ct(" + ')');
		}
	}

	public void clampCaretColumn() {
		scrollY = Math.max(0, scrollY * -2104112029 - Record.lineHeight(buffer, -252841185)) * 19958100;
	}

	/**
	 * Shared move step: with extend, the anchor stays and only the caret moves; without it, both
	 * collapse to the target.
	 */
	void setCaretLine(int offset, boolean extend, int guard) {
		try {
			if (extend) {
				if (guard <= -323983971) {
					throw new IllegalStateException();
				}
				setSelection(anchorColumn * 1490520249, offset, 827107268);
			} else {
				setSelection(offset, offset, 1909263288);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ca(" + ')');
		}
	}

	/**
	 * Rows that fit in the view, by integer division. A 100-pixel view with 12-pixel rows gives 8,
	 * which the page-up and page-down methods use as their step.
	 */
	int getVisibleRows(int guard) {
		try {
			return 1239414447 * caretRow / Record.lineHeight(buffer, -252841185);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cz(" + ')');
		}
	}

	/**
	 * Called by setSelection when the caret moves. It builds the caret box (10 pixels either side,
	 * 3 above and below the row) and picks the smallest scroll that shows it. Example: a caret at
	 * y 5 with scrollY 10 gives top 2, so scrollY becomes 2.
	 */
	void ensureCaretVisible(byte guard) {
		try {
			IntPair caretPoint = buffer.getRun(0, caretColumn * 187195165, (byte) 74).endPoint((byte) 13);
			int rowHeight = Record.lineHeight(buffer, -252841185);
			int left = caretPoint.first.intValue() - 10;
			int right = left + 20;
			int top = caretPoint.second.intValue() - 3;
			int bottom = rowHeight + (6 + top);
			int viewLeft = scrollX * 512023293;
			int viewRight = viewLeft + anchorRow * -1136692745;
			int viewTop = scrollY * -2104112029;
			int viewBottom = 1239414447 * caretRow + viewTop;
			int newScrollX = scrollX * 512023293;
			int newScrollY = scrollY * -2104112029;
			// Left and top are tested first, so a box larger than the view is shown from its left
			// or top edge.
			if (left < viewLeft) {
				newScrollX = left;
			} else if (right > viewRight) {
				if (guard >= 2) {
					return;
				}
				newScrollX = right - -1136692745 * anchorRow;
			}
			if (top < viewTop) {
				newScrollY = top;
			} else if (bottom > viewBottom) {
				if (guard >= 2) {
					return;
				}
				newScrollY = bottom - 1239414447 * caretRow;
			}
			setScrollOffset(newScrollX, newScrollY, -2071033296);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cd(" + ')');
		}
	}

	/**
	 * Being active requires both focus and the enabled flag; the return value says whether the
	 * active flag flipped.
	 */
	public boolean updateActive(boolean focused) {
		boolean nowActive = focused && enabled;
		boolean changed = nowActive != active;
		active = nowActive;
		if (!active) {
			setSelection(1062800424 * caretColumn, 1442784779 * caretColumn, -1550549280);
		}
		return changed;
	}

	/**
	 * Removes a selection, or else the text from the caret to the end of the word at the caret.
	 * Example: in "foo bar" with caret 4, offsets 4 to 7 go. With caret 3, just before the space,
	 * the span ends at 3, so nothing is removed, though the edit listener still fires.
	 */
	public static void scrollIntoViewOfEnd(TextEditor editor) {
		if (editor == null) {
			editor.getVerticalAlignment();
		}
		if (!editor.deleteSelection(790850332) && editor.caretColumn * 187195165 < editor.buffer.length(206080525)) {
			IntPair word = editor.findWordSpan(editor.caretColumn * 187195165, -329820314);
			int caret = Record.deleteRange(editor.buffer, editor.caretColumn * 187195165,
					word.second.intValue(), (short) 128);
			editor.notifyListener(-1940847165);
			editor.setSelection(caret, caret, 327838991);
		}
	}

	/**
	 * Tells the edit listener, if one is set, that the text changed.
	 */
	void notifyListener(int guard) {
		try {
			if (null != editListener) {
				if (guard >= -1932144186) {
					throw new IllegalStateException();
				}
				editListener.setVolume(-1999538667);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.dj(" + ')');
		}
	}

	boolean isWordChar(int character, int guard) {
		try {
			// The scaled mode selects the filter, and modes outside 1..4, including the
			// constructor's 0, accept every character. In mode 4, 'K' and 'b' pass, while 'x'
			// passes only if SpaceChars accepts it.
			switch (2055224283 * charMode) {
				case 1:
					return LetterChars.accepts((char) character, 49451840);
				case 2:
					return SymbolChars.accepts((char) character, (byte) 66);
				case 3:
					return SpaceChars.accepts((char) character, (byte) -32);
				case 4: {
					// digits, optionally followed by a k/m/b magnitude suffix
					char c = (char) character;
					if (SpaceChars.accepts(c, (byte) -9)) {
						if (guard <= 635508992) {
							throw new IllegalStateException();
						}
						return true;
					}
					if ('k' != c) {
						if (guard <= 635508992) {
							throw new IllegalStateException();
						}
						if ('K' != c && c != 'm' && c != 'M') {
							if (guard <= 635508992) {
								throw new IllegalStateException();
							}
							if ('b' != c) {
								if (c != 'B') {
									return false;
								}
								if (guard <= 635508992) {
									throw new IllegalStateException();
								}
							}
						}
					}
					return true;
				}
				default:
					return true;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.do(" + ')');
		}
	}

	/**
	 * Advances the blink phase, wrapping 59 back to 0, and counts the multi-click timer down while
	 * it is positive.
	 */
	void tick() {
		tickCounter = (tickCounter * -347335307 + 1) % 60 * 1718244061;
		if (-2042855855 * blinkTimer > 0) {
			blinkTimer -= -1266316623;
		}
	}

	boolean moveToLineEnd() {
		if (!hasSelectionOf(this, (byte) -78)) {
			return false;
		}
		int caret = Record.deleteRange(buffer, 633985386 * anchorColumn, 187195165 * caretColumn, (short) 128);
		notifyListener(-2080694540);
		setSelection(caret, caret, 589410238);
		return true;
	}

	/**
	 * Sets active from focus and the enabled flag. When the editor is left inactive, the selection
	 * collapses to the caret. Returns whether active changed.
	 */
	public static boolean setEnabledStatic(TextEditor editor, boolean focused) {
		if (editor == null) {
			return editor.moveToLineEnd();
		}
		boolean nowActive = focused && editor.enabled;
		boolean changed = nowActive != editor.active;
		editor.active = nowActive;
		if (!editor.active) {
			editor.setSelection(187195165 * editor.caretColumn, 187195165 * editor.caretColumn, 2032022087);
		}
		return changed;
	}

	/**
	 * Disabling also deactivates the editor, but enabling leaves active false until focus is
	 * applied again.
	 */
	public static void setEnabledStaticAlt(TextEditor editor, boolean enabled) {
		if (editor == null) {
			editor.getCaretPositionAlt();
		}
		editor.enabled = enabled;
		editor.active = enabled && editor.active;
	}

	/**
	 * Returns the shadow buffer, which shares the font and maximum length but not the text.
	 */
	public Record getShadowBuffer(int guard) {
		try {
			return shadowBuffer;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bp(" + ')');
		}
	}

	/**
	 * Clears the font-applied flag. After this, the selection and scroll setters store raw values
	 * and trimming stops until a font is applied again.
	 */
	public void endDrag() {
		dragging = false;
	}

	/**
	 * Same rule as setEnabledStaticAlt: enabling never turns active on by itself.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		active = enabled && active;
	}

	public int getEndOffset() {
		return endOffset * 1005190957;
	}

	public boolean changeText(String text) {
		if (!buffer.getText(-2134962285).equals(text)) {
			String filtered = filterText(this, text, -1814761874);
			buffer.setText(filtered, 134399003);
			setSelection(-414620537 * anchorColumn, caretColumn * -726879506, -1683012880);
			setScrollOffset(512023293 * scrollX, -173977440 * scrollY, -2048433264);
			clampCaretBounds(this, (byte) 23);
			notifyListener(-2087993700);
			return true;
		}
		return false;
	}

	public static boolean clampSelection(TextEditor editor) {
		if (editor == null) {
			editor.isCaretShownAlt();
		}
		if (!editor.isActiveFlagAlt(-777682786)) {
			return false;
		}
		boolean trimmed = false;
		if (editor.buffer.length(-758125612) > editor.endOffset * 1005190957) {
			Record.deleteRange(editor.buffer, 1316256716 * editor.endOffset, editor.buffer.length(-1353281900),
					(short) 128);
			trimmed = true;
		}
		int maxLines = editor.getLineCount(433447528);
		if (editor.buffer.lineCount((byte) 1) > maxLines) {
			int cut = editor.buffer.offsetByLines(0, maxLines, (byte) 42) - 1;
			Record.deleteRange(editor.buffer, cut, editor.buffer.length(-435737947), (short) 128);
			trimmed = true;
		}
		if (trimmed) {
			int caret = 1392551161 * editor.caretColumn;
			int anchor = editor.anchorColumn * -1250334286;
			int length = editor.buffer.length(1785455801);
			if (editor.caretColumn * -1307915845 > length) {
				caret = length;
			}
			if (959598501 * editor.anchorColumn > length) {
				anchor = length;
			}
			editor.setSelection(anchor, caret, -1768903611);
		}
		return trimmed;
	}

	public static int getBufferLines(TextEditor editor, int guard) {
		if (editor == null) {
			editor.getCaretColumnAlt(guard);
		}
		try {
			return editor.buffer.getAlignY(-1063682676);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cn(" + ')');
		}
	}

	public boolean replaceTextWith(String text) {
		if (!buffer.getText(-1939372863).equals(text)) {
			String filtered = filterText(this, text, 303493040);
			buffer.setText(filtered, -1458215230);
			setSelection(1490520249 * anchorColumn, caretColumn * -1533629913, -186616031);
			setScrollOffset(-1219195033 * scrollX, -2104112029 * scrollY, -2123612262);
			clampCaretBounds(this, (byte) 126);
			notifyListener(-2018654353);
			return true;
		}
		return false;
	}

	public boolean updateText(String text) {
		if (!buffer.getText(-1807034996).equals(text)) {
			String filtered = filterText(this, text, -651267879);
			buffer.setText(filtered, -1026555095);
			setSelection(-1517633743 * anchorColumn, caretColumn * -1038742389, 1872609234);
			setScrollOffset(512023293 * scrollX, -2104112029 * scrollY, -2045831401);
			clampCaretBounds(this, (byte) 98);
			notifyListener(-2055824966);
			return true;
		}
		return false;
	}

	/**
	 * Returns the horizontal scroll in pixels.
	 */
	public static int getBufferStart(TextEditor editor, byte guard) {
		if (editor == null) {
			editor.getCharClassModeValue(guard);
		}
		try {
			return 512023293 * editor.scrollX;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ci(" + ')');
		}
	}

	/**
	 * Stores a new view size like setViewSize. The scroll is clamped again every time because the
	 * | does not short-circuit.
	 */
	public static boolean setCaretPos(TextEditor editor, int width, int height) {
		boolean changed = width != -1136692745 * editor.anchorRow || editor.caretRow * 1239414447 != height;
		editor.anchorRow = width * -624255033;
		editor.caretRow = height * -16572337;
		return changed | editor.setScrollOffset(512023293 * editor.scrollX, editor.scrollY * -2104112029, -2109493495);
	}

	/**
	 * Same steps as setBufferContent: compare the raw input, filter it, set it, clamp selection
	 * and scroll again, trim, and notify.
	 */
	public boolean applyText(String text) {
		if (!buffer.getText(-2133067167).equals(text)) {
			String filtered = filterText(this, text, 935740722);
			buffer.setText(filtered, -788813595);
			setSelection(1490520249 * anchorColumn, caretColumn * 187195165, 1419784788);
			setScrollOffset(512023293 * scrollX, -2104112029 * scrollY, -2111811286);
			clampCaretBounds(this, (byte) 103);
			notifyListener(-2110144812);
			return true;
		}
		return false;
	}

	/**
	 * Sets the shadow text unfiltered, and the result is true on every normal return.
	 */
	boolean setShadowBuffer(String text) {
		shadowBuffer.setText(text, -1137129249);
		return true;
	}

	/**
	 * Same trimming as clampCaretBounds, without guard checks.
	 */
	public static boolean clampSelectionAlt(TextEditor editor) {
		if (editor == null) {
			editor.clampScrollYAlt();
		}
		if (!editor.isActiveFlagAlt(789364604)) {
			return false;
		}
		boolean trimmed = false;
		if (editor.buffer.length(11502198) > editor.endOffset * 1005190957) {
			Record.deleteRange(editor.buffer, 1005190957 * editor.endOffset, editor.buffer.length(4604928), (short) 128);
			trimmed = true;
		}
		int maxLines = editor.getLineCount(433447528);
		if (editor.buffer.lineCount((byte) 1) > maxLines) {
			int cut = editor.buffer.offsetByLines(0, maxLines, (byte) 73) - 1;
			Record.deleteRange(editor.buffer, cut, editor.buffer.length(-203504311), (short) 128);
			trimmed = true;
		}
		if (trimmed) {
			int caret = 187195165 * editor.caretColumn;
			int anchor = editor.anchorColumn * 1490520249;
			int length = editor.buffer.length(1068175391);
			if (editor.caretColumn * 187195165 > length) {
				caret = length;
			}
			if (1490520249 * editor.anchorColumn > length) {
				anchor = length;
			}
			editor.setSelection(anchor, caret, 1341798497);
		}
		return trimmed;
	}

	boolean readFromSource(TextSource font) {
		boolean changed = !dragging;
		buffer.setFont(font, (byte) -8);
		shadowBuffer.setFont(font, (byte) -83);
		dragging = true;
		boolean result = changed | setScrollOffset(scrollX * 512023293, 1108203721 * scrollY, -2054964803)
				| setSelection(anchorColumn * 1490520249, caretColumn * 1048848020, 1192734435);
		if (clampCaretBounds(this, (byte) 91)) {
			notifyListener(-2071705057);
			result = true;
		}
		return result;
	}

	/**
	 * View-size setter following the same rules as setViewSize.
	 */
	public boolean setBufferPosition(int width, int height) {
		boolean changed = width != -1136692745 * anchorRow || caretRow * 1239414447 != height;
		anchorRow = width * -624255033;
		caretRow = height * -16572337;
		return changed | setScrollOffset(512023293 * scrollX, scrollY * -2104112029, -2135473785);
	}

	public void clampScrollXAlt2() {
		scrollY = Math.min(Math.max(0, Record.getContentHeight(buffer, 1774322422) - -181282626 * caretRow),
				scrollY * -1100370879 + Record.lineHeight(buffer, -252841185)) * -1761189591;
	}

	/**
	 * Hands the limit to Record.setRowLimit, then trims. It returns true and notifies only when
	 * trimming removed text.
	 */
	public boolean deleteRange(int limit) {
		Record.setRowLimit(buffer, limit, (byte) 74);
		if (clampCaretBounds(this, (byte) 60)) {
			notifyListener(-2031374821);
			return true;
		}
		return false;
	}

	/**
	 * Static form of isWordChar's filter for the given editor.
	 */
	public static boolean isEditableChar(TextEditor editor, int character) {
		switch (2055224283 * editor.charMode) {
			case 1:
				return LetterChars.accepts((char) character, 568961659);
			case 2:
				return SymbolChars.accepts((char) character, (byte) 107);
			case 3:
				return SpaceChars.accepts((char) character, (byte) -42);
			case 4: {
				char c = (char) character;
				if (SpaceChars.accepts(c, (byte) -85)) {
					return true;
				}
				if ('k' != c && 'K' != c && c != 'm' && (c != 'M' && ('b' != c && c != 'B'))) {
					return false;
				}
				return true;
			}
			default:
				return true;
		}
	}

	/**
	 * Same steps as deleteRange: set the row limit, trim, and report whether anything was trimmed.
	 */
	public boolean deleteAt(int limit) {
		Record.setRowLimit(buffer, limit, (byte) -26);
		if (clampCaretBounds(this, (byte) 59)) {
			notifyListener(-2045231745);
			return true;
		}
		return false;
	}

	/**
	 * Same steps as deleteRange: set the row limit, trim, and report whether anything was trimmed.
	 */
	public boolean replaceCharAt(int limit) {
		Record.setRowLimit(buffer, limit, (byte) -90);
		if (clampCaretBounds(this, (byte) 80)) {
			notifyListener(-2061961038);
			return true;
		}
		return false;
	}

	/**
	 * setScrollOffset without guard checks: unclamped before a font is applied, clamped after, and
	 * returning whether the scroll moved.
	 */
	public boolean setCaretPosClamped(int x, int y) {
		if (!isActiveFlagAlt(-1731880353)) {
			scrollX = x * -1163161003;
			scrollY = y * 1662195019;
			return false;
		}
		int oldX = scrollX * 512023293;
		int oldY = -2104112029 * scrollY;
		int maxX = Math.max(0, buffer.getContentWidth(269835316) - anchorRow * -1136692745 + 2);
		int maxY = Math.max(0, Record.getContentHeight(buffer, 1624610579) - caretRow * 1239414447 + 1);
		scrollX = Math.max(0, Math.min(maxX, x)) * -1163161003;
		scrollY = Math.max(0, Math.min(maxY, y)) * 1662195019;
		return 512023293 * scrollX != oldX || -2104112029 * scrollY != oldY;
	}

	/**
	 * Disabling clears active, while enabling keeps whatever active value was there before.
	 */
	public static void setFocusStatic(TextEditor editor, boolean enabled, int guard) {
		if (editor == null) {
			editor.setFocusFlag(enabled, guard);
		}
		try {
			editor.enabled = enabled;
			boolean nowActive;
			if (enabled) {
				if (guard >= -412848073) {
					throw new IllegalStateException();
				}
				if (editor.active) {
					if (guard >= -412848073) {
						return;
					}
					nowActive = true;
				} else {
					nowActive = false;
				}
			} else {
				nowActive = false;
			}
			editor.active = nowActive;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ac(" + ')');
		}
	}

	/**
	 * Returns the horizontal scroll in pixels.
	 */
	public int getScrollX2() {
		return 512023293 * scrollX;
	}

	/**
	 * Same as replaceTextIfChanged without guard checks: a shorter refiltered text is written
	 * back, trimmed and reported.
	 */
	public boolean setEditMode(int mode) {
		charMode = 2113226835 * mode;
		String text = buffer.getText(-1826122763);
		int length = text.length();
		String filtered = filterText(this, text, -569397561);
		if (filtered.length() != length) {
			buffer.setText(filtered, 904404295);
			setScrollOffset(512023293 * scrollX, -2104112029 * scrollY, -2086506227);
			clampCaretBounds(this, (byte) 37);
			notifyListener(-2130014697);
			return true;
		}
		return false;
	}

	/**
	 * One tick of the blink phase and the multi-click timer, as tick does.
	 */
	void setActiveFlagAlt3(byte guard) {
		try {
			tickCounter = (tickCounter * -347335307 + 1) % 60 * 1718244061;
			if (-2042855855 * blinkTimer > 0) {
				if (guard == 2) {
					throw new IllegalStateException();
				}
				blinkTimer -= -1266316623;
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.al(" + ')');
		}
	}

	/**
	 * Clears the font-applied flag, like endDrag.
	 */
	public void endEdit() {
		dragging = false;
	}

	/**
	 * Keeps the caret's x position and moves it to the offset at the view's bottom edge, which is
	 * the vertical scroll plus the view height.
	 */
	public void moveCaretViewBottom(boolean extend, int guard) {
		try {
			IntPair caretPoint = buffer.getRun(0, 187195165 * caretColumn, (byte) 100).endPoint((byte) 13);
			setCaretLine(buffer.offsetAt(caretPoint.first, scrollY * -2104112029 + caretRow * 1239414447,
					-1777098618), extend, 2071071712);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bl(" + ')');
		}
	}

	public boolean insertCharAt(int character) {
		if (isWordChar(character, 672164303)) {
			deleteSelection(589202566);
			CachedValue inserted = buffer.insertChar((char) character, 506988425 * caretColumn, -1814878172 * lineHeight,
					-2017806442);
			setSelection(inserted.getValue(134788749), inserted.getValue(1570724524), -1137354357);
			clampCaretBounds(this, (byte) 30);
			notifyListener(-1935577486);
		}
		return true;
	}

	/**
	 * Removes the selection, or else the character before the caret, the same way deleteBackwardOf
	 * does.
	 */
	public void moveCaretLeftWord() {
		if (!deleteSelection(1227788697) && 187195165 * caretColumn > 0) {
			int caret = Record.deleteCharAt(buffer, caretColumn * 187195165 - 1, 1204655477);
			notifyListener(-2078634598);
			setSelection(caret, caret, 464356181);
		}
	}

	public void moveCaretRightWord() {
		if (!deleteSelection(927343078) && 160330609 * caretColumn < buffer.length(1932178908)) {
			int caret = Record.deleteCharAt(buffer, 187195165 * caretColumn, -1999105772);
			notifyListener(-2030886983);
			setSelection(caret, caret, 941775069);
		}
	}

	/**
	 * Uses the same acceptance rules for each mode as isWordChar.
	 */
	boolean isSymbolChar(int character) {
		switch (2055224283 * charMode) {
			case 1:
				return LetterChars.accepts((char) character, -1450229160);
			case 2:
				return SymbolChars.accepts((char) character, (byte) 124);
			case 3:
				return SpaceChars.accepts((char) character, (byte) -45);
			case 4: {
				char c = (char) character;
				if (SpaceChars.accepts(c, (byte) -24)) {
					return true;
				}
				if ('k' != c && 'K' != c && c != 'm' && (c != 'M' && 'b' != c) && c != 'B') {
					return false;
				}
				return true;
			}
			default:
				return true;
		}
	}

	public void deleteWordBefore() {
		if (!deleteSelection(201227945) && caretColumn * 1376100425 < buffer.length(-1369961488)) {
			IntPair word = findWordSpan(caretColumn * 2102762607, -402535654);
			int caret = Record.deleteRange(buffer, caretColumn * 187195165, word.second.intValue(),
					(short) 128);
			notifyListener(-2090924797);
			setSelection(caret, caret, 619994160);
		}
	}

	/**
	 * Returns the endOffset character limit.
	 */
	public int getPageSize() {
		return endOffset * 1005190957;
	}

	boolean hasSelection() {
		return 1490520249 * anchorColumn != -1085398962 * caretColumn;
	}

	/**
	 * Returns the buffer's horizontal alignment.
	 */
	public int getEditOffset() {
		return buffer.getAlignX((byte) 2);
	}

	/**
	 * Selects from 0 to the text end, with the caret at the end.
	 */
	public void selectEverything() {
		setSelection(0, buffer.length(1155399072), 1449246855);
	}

	public static boolean deleteSelection(TextEditor editor) {
		if (editor == null) {
			editor.endEdit();
		}
		// Deletes the selection as the instance deleteSelection does, and returns false when anchor equals
		// caret.
		if (!hasSelectionOf(editor, (byte) 0)) {
			return false;
		}
		int caret = Record.deleteRange(editor.buffer, 1490520249 * editor.anchorColumn, 187195165 * editor.caretColumn,
				(short) 128);
		editor.notifyListener(-2146458043);
		editor.setSelection(caret, caret, -204928025);
		return true;
	}

	/**
	 * True when anchor and caret differ; an empty selection is one where the anchor equals the
	 * caret.
	 */
	public static boolean hasSelectionOf(TextEditor editor, byte guard) {
		if (editor == null) {
			editor.hasSelectionAlt(guard);
		}
		try {
			boolean selected;
			if (1490520249 * editor.anchorColumn != 187195165 * editor.caretColumn) {
				if (guard == 3) {
					throw new IllegalStateException();
				}
				selected = true;
			} else {
				selected = false;
			}
			return selected;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cr(" + ')');
		}
	}

	/**
	 * Scrolls down by one row height, capped at the content height minus the view height, and at
	 * least 0. Example: content 200, view 50, scrollY 145 and rows of 12 give min(150, 157) = 150.
	 * It writes scrollY directly, so no change is reported.
	 */
	public static void scrollDownOf(TextEditor editor, byte guard) {
		if (editor == null) {
			editor.clampScrollY(guard);
		}
		try {
			editor.scrollY = Math.min(
					Math.max(0, Record.getContentHeight(editor.buffer, 1139337604) - 1239414447 * editor.caretRow),
					editor.scrollY * -2104112029 + Record.lineHeight(editor.buffer, -252841185)) * 1662195019;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bg(" + ')');
		}
	}

	/**
	 * Sets the listener told after text changes.
	 */
	public void setEditListenerAlt(Lifecycle listener) {
		this.editListener = listener;
	}

	/**
	 * Clears the font-applied flag on the given editor.
	 */
	public static void clearDragFlag(TextEditor editor, int guard) {
		if (editor == null) {
			editor.setActiveClear(guard);
		}
		try {
			editor.dragging = false;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ak(" + ')');
		}
	}

	/**
	 * Returns the horizontal scroll in pixels.
	 */
	public int getCaretPositionAlt() {
		return 512023293 * scrollX;
	}

	public boolean setSelectionAlt(int anchor, int caret) {
		if (!isActiveFlagAlt(532556025)) {
			anchorColumn = anchor * -1336803959;
			caretColumn = caret * -1323738315;
			return false;
		}
		if (anchor > buffer.length(1340166759)) {
			anchor = buffer.length(-1047738515);
		}
		if (caret > buffer.length(-909808268)) {
			caret = buffer.length(-1987091633);
		}
		boolean changed = anchorColumn * -1490192569 != anchor || 784482972 * caretColumn != caret;
		anchorColumn = -1336803959 * anchor;
		if (187195165 * caretColumn != caret) {
			caretColumn = caret * -1323738315;
			tickCounter = 0;
			ensureCaretVisible((byte) -122);
		}
		if (changed && null != changeListener) {
			changeListener.setVolume(-2071348419);
		}
		return changed;
	}

	/**
	 * Same clamping and notification rules as setSelection, without guard checks.
	 */
	public boolean setSelectionRange(int anchor, int caret) {
		if (!isActiveFlagAlt(-1413099973)) {
			anchorColumn = anchor * -1336803959;
			caretColumn = caret * -1323738315;
			return false;
		}
		if (anchor > buffer.length(675700349)) {
			anchor = buffer.length(1590918414);
		}
		if (caret > buffer.length(-601656575)) {
			caret = buffer.length(605340208);
		}
		boolean changed = anchorColumn * 1490520249 != anchor || 187195165 * caretColumn != caret;
		anchorColumn = -1336803959 * anchor;
		if (187195165 * caretColumn != caret) {
			caretColumn = caret * -1323738315;
			tickCounter = 0;
			ensureCaretVisible((byte) -58);
		}
		if (changed && null != changeListener) {
			changeListener.setVolume(-2087479341);
		}
		return changed;
	}

	/**
	 * Same clamping and notification rules as setSelection.
	 */
	public boolean selectRange(int anchor, int caret) {
		if (!isActiveFlagAlt(-1629887199)) {
			anchorColumn = anchor * -1336803959;
			caretColumn = caret * -1323738315;
			return false;
		}
		if (anchor > buffer.length(-1505741582)) {
			anchor = buffer.length(1664301382);
		}
		if (caret > buffer.length(1610532948)) {
			caret = buffer.length(940686690);
		}
		boolean changed = anchorColumn * 1490520249 != anchor || 187195165 * caretColumn != caret;
		anchorColumn = -1336803959 * anchor;
		if (187195165 * caretColumn != caret) {
			caretColumn = caret * -1323738315;
			tickCounter = 0;
			ensureCaretVisible((byte) -127);
		}
		if (changed && null != changeListener) {
			changeListener.setVolume(-1886419178);
		}
		return changed;
	}

	public void moveCaretLineStartAlt(boolean extend) {
		setCaretLine(findLineSpan(caretColumn * 1874187085, 1134559618).first, extend, 1571158465);
	}

	/**
	 * Same drag handling as updateDrag, without guard checks.
	 */
	public void setCaretLineSimple(int x, int y) {
		if (dragging && isBlinkingStatic2((byte) 76)) {
			int pointX = x + 512023293 * scrollX;
			int pointY = y + scrollY * -2104112029;
			IntPair origin = getCaretPosStatic(this, (byte) 117);
			int offset = buffer.offsetAt(pointX - origin.first.intValue(),
					pointY - origin.second.intValue(), -1484155395);
			switch (dropMode * 66982515) {
				case 0:
					setSelection(1490520249 * anchorColumn, offset, 1918931796);
					break;
				case 1:
					setSpanRange(findWordSpan(-1541995483 * scrollTop, -774078398), findWordSpan(offset, -1237055279),
							(byte) -109);
					break;
				case 2:
					setSpanRange(findLineSpan(scrollTop * -1541995483, -901092472), findLineSpan(offset, -704630847),
							(byte) -58);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Page down: moves forward by as many lines as fit in the view, taken from getVisibleRows,
	 * while the caret is before the end.
	 */
	public static void pageDownOf(TextEditor editor, boolean extend, int guard) {
		if (editor == null) {
			editor.moveCaretUpWord(extend, guard);
			return;
		}
		try {
			if (187195165 * editor.caretColumn < editor.buffer.length(443661881)) {
				int rows = editor.getVisibleRows(-2008161514);
				editor.setCaretLine(editor.buffer.offsetByLines(187195165 * editor.caretColumn, rows, (byte) 18), extend,
						-153744771);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bv(" + ')');
		}
	}

	/**
	 * Moves the caret to the end of its line, just before its newline or at the text end.
	 */
	public void moveCaretLineEnd(boolean extend) {
		setCaretLine(findLineSpan(187195165 * caretColumn, -430272920).second, extend, 562569507);
	}

	/**
	 * Moves the caret to the end of its line, as moveCaretLineEnd does.
	 */
	public void moveCaretToLineEnd(boolean extend) {
		setCaretLine(findLineSpan(187195165 * caretColumn, -610910639).second, extend, 653386742);
	}

	/**
	 * Returns the vertical scroll in pixels.
	 */
	public int getScrollY(byte guard) {
		try {
			return scrollY * -2104112029;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cq(" + ')');
		}
	}

	/**
	 * Moves the caret to offset 0, extending the selection when extend is set.
	 */
	public void moveCaretHome(boolean extend) {
		setCaretLine(0, extend, 158632029);
	}

	/**
	 * Moves the caret to offset 0, extending the selection when extend is set.
	 */
	public void moveCaretToTop(boolean extend) {
		setCaretLine(0, extend, 1062058604);
	}

	/**
	 * Same page-down step as the guarded pageDownOf.
	 */
	public static void pageDownOf(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.moveCaretNextLine(extend);
			return;
		}
		if (187195165 * editor.caretColumn < editor.buffer.length(1943409176)) {
			int rows = editor.getVisibleRows(-2008161514);
			editor.setCaretLine(editor.buffer.offsetByLines(187195165 * editor.caretColumn, rows, (byte) 29), extend,
					819017621);
		}
	}

	public static void moveCaretToColumnOf(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.moveCaretLineUp(extend);
			return;
		}
		IntPair caretPoint = editor.buffer.getRun(0, 913300674 * editor.caretColumn, (byte) 49).endPoint((byte) 13);
		editor.setCaretLine(editor.buffer.offsetAt(caretPoint.first,
				editor.scrollY * -2104112029 + editor.caretRow * -888760652, -1330937071), extend, 1812007185);
	}

	/**
	 * Page up: with a 100-pixel view and 12-pixel rows, the caret moves 8 lines back. Nothing
	 * happens at offset 0.
	 */
	public void pageUp(boolean extend) {
		if (187195165 * caretColumn > 0) {
			int rows = getVisibleRows(-2008161514);
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, -rows, (byte) 92), extend, -160219546);
		}
	}

	/**
	 * Returns the anchor offset.
	 */
	public int getAnchorColumnValue() {
		return anchorColumn * 1490520249;
	}

	/**
	 * Removes a selection, or else the text from the caret to the end of the word at the caret.
	 */
	public void deleteWordForward() {
		if (!deleteSelection(207118496) && caretColumn * 187195165 < buffer.length(574450186)) {
			IntPair word = findWordSpan(caretColumn * 187195165, 101482572);
			int caret = Record.deleteRange(buffer, caretColumn * 187195165, word.second.intValue(),
					(short) 128);
			notifyListener(-1947056826);
			setSelection(caret, caret, -1191200820);
		}
	}

	/**
	 * Moves the caret to the text end, extending when extend is set.
	 */
	public void moveCaretEnd(boolean extend) {
		setCaretLine(buffer.length(-1716134105), extend, 340544898);
	}

	/**
	 * Scrolls up by one row height, stopping at 0. Like scrollDownOf, it writes scrollY directly
	 * without reporting a change.
	 */
	public static void scrollUpOf(TextEditor editor, int guard) {
		if (editor == null) {
			editor.setScrollYFromBuffer(guard);
			return;
		}
		try {
			editor.scrollY = Math.max(0, editor.scrollY * -2104112029 - Record.lineHeight(editor.buffer, -252841185))
					* 1662195019;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bh(" + ')');
		}
	}

	/**
	 * Enforces the character and line limits after an edit and returns whether text was removed.
	 * Without a font, nothing is checked. Text past endOffset characters is deleted first, then
	 * lines past the line limit.
	 */
	public static boolean clampCaretBounds(TextEditor editor, byte guard) {
		if (editor == null) {
			return editor.clampCaretBoundsAlt(guard);
		}
		try {
			if (!editor.isActiveFlagAlt(525859586)) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				return false;
			}
			boolean trimmed = false;
			if (editor.buffer.length(-795666265) > editor.endOffset * 1005190957) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				Record.deleteRange(editor.buffer, 1005190957 * editor.endOffset, editor.buffer.length(-958510649),
						(short) 128);
				trimmed = true;
			}
			int maxLines = editor.getLineCount(433447528);
			if (editor.buffer.lineCount((byte) 1) > maxLines) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int cut = editor.buffer.offsetByLines(0, maxLines, (byte) 33) - 1;
				Record.deleteRange(editor.buffer, cut, editor.buffer.length(-45014308), (short) 128);
				trimmed = true;
			}
			if (trimmed) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				// Offsets are only cut down to the new length and then reapplied, so setSelection
				// scrolls and tells the selection listener. Example: new length 5, caret 8 and
				// anchor 2 give anchor 2 and caret 5.
				int caret = 187195165 * editor.caretColumn;
				int anchor = editor.anchorColumn * 1490520249;
				int length = editor.buffer.length(-988317457);
				if (editor.caretColumn * 187195165 > length) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					caret = length;
				}
				if (1490520249 * editor.anchorColumn > length) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					anchor = length;
				}
				editor.setSelection(anchor, caret, -1559023813);
			}
			return trimmed;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.co(" + ')');
		}
	}

	/**
	 * Same left-arrow rules as moveCaretBack, without guard checks.
	 */
	public void moveCaretLeftOrStart(boolean extend) {
		if (hasSelectionOf(this, (byte) 22) && !extend) {
			setCaretLine(Math.min(1490520249 * anchorColumn, 187195165 * caretColumn), extend, 1297123377);
		} else if (caretColumn * 187195165 > 0) {
			setCaretLine(187195165 * caretColumn - 1, extend, 1272039562);
		}
	}

	/**
	 * Only stores the line limit; extra lines are cut the next time clampCaretBounds runs.
	 */
	public void setMaxLinesChecked(int lines, byte guard) {
		try {
			buffer.setMaxLines(lines, -230403699);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ch(" + ')');
		}
	}

	public void moveCaretLeftOrStartAlt(boolean extend) {
		if (hasSelectionOf(this, (byte) -11) && !extend) {
			setCaretLine(Math.min(1490520249 * anchorColumn, -926430156 * caretColumn), extend, 672499004);
		} else if (caretColumn * -1869082816 > 0) {
			setCaretLine(-804177880 * caretColumn - 1, extend, -305729457);
		}
	}

	/**
	 * Same right-arrow rules as moveCaretForward, without guard checks.
	 */
	public void moveCaretRightOrEnd(boolean extend) {
		if (hasSelectionOf(this, (byte) 24) && !extend) {
			setCaretLine(Math.max(anchorColumn * 1490520249, caretColumn * 187195165), extend, 799467362);
		} else if (187195165 * caretColumn < buffer.length(1855165253)) {
			setCaretLine(187195165 * caretColumn + 1, extend, 362937932);
		}
	}

	/**
	 * Uses the same whitespace set as isWhitespaceChar: space, newline and tab.
	 */
	boolean isSeparator(int c) {
		return 32 == c || c == 10 || 9 == c;
	}

	/**
	 * Stores a value that getScrollOffsetX and its aliases read back.
	 */
	public void setScrollOffsetX(int offset) {
		scrollOffsetX = -510977569 * offset;
	}

	public void moveCaretPrevWord(boolean extend) {
		if (187195165 * caretColumn > 0) {
			// Start of the word holding the character before the caret, as in moveCaretWordStart.
			setCaretLine(findWordSpan(187195165 * caretColumn - 1, 2071487867).first, extend, 942654494);
		}
	}

	public static boolean isAllowedCharOf(TextEditor editor, int character) {
		switch (2055224283 * editor.charMode) {
			case 1:
				return LetterChars.accepts((char) character, 337039065);
			case 2:
				return SymbolChars.accepts((char) character, (byte) 15);
			case 3:
				return SpaceChars.accepts((char) character, (byte) -65);
			case 4: {
				char c = (char) character;
				if (SpaceChars.accepts(c, (byte) -80)) {
					return true;
				}
				if (-1171128256 != c && -1012453064 != c && c != 1583272993 && c != 'M'
						&& ('b' != c && c != 1842219518)) {
					return false;
				}
				return true;
			}
			default:
				return true;
		}
	}

	/**
	 * Static form of deleteWordBackward: deletes a selection, or back to the start of the word
	 * before the caret.
	 */
	public static void deleteWordBackwardOf(TextEditor editor) {
		if (editor == null) {
			editor.adjustCharMode();
		}
		if (!editor.deleteSelection(1993673895) && 187195165 * editor.caretColumn > 0) {
			IntPair word = editor.findWordSpan(187195165 * editor.caretColumn - 1, -735672838);
			int caret = Record.deleteRange(editor.buffer, word.first.intValue(),
					editor.caretColumn * 187195165, (short) 128);
			editor.notifyListener(-2093676943);
			editor.setSelection(caret, caret, 262176858);
		}
	}

	/**
	 * Guarded page up for the given editor, stepping back by getVisibleRows lines.
	 */
	public static void pageUpOf(TextEditor editor, boolean extend, int guard) {
		if (editor == null) {
			editor.moveCaretLeftAmountAlt(extend, guard);
		}
		try {
			if (187195165 * editor.caretColumn > 0) {
				int rows = editor.getVisibleRows(-2008161514);
				editor.setCaretLine(editor.buffer.offsetByLines(187195165 * editor.caretColumn, -rows, (byte) 60),
						extend, 2035654574);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bq(" + ')');
		}
	}

	/**
	 * Moves the caret to the end of its line.
	 */
	public void moveCaretEndOfLine(boolean extend) {
		setCaretLine(findLineSpan(187195165 * caretColumn, 384220906).second, extend, 1022225119);
	}

	/**
	 * Moves the caret to the text end.
	 */
	public void moveCaretEndChecked(boolean extend, int guard) {
		try {
			setCaretLine(buffer.length(-1225915529), extend, -76269468);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bj(" + ')');
		}
	}

	/**
	 * Copies, then deletes, and only when something is selected. The copy must run first because
	 * deleteSelection collapses the range it reads.
	 */
	public void cutToClipboard(Clipboard clipboard, byte guard) {
		try {
			if (hasSelectionOf(this, (byte) -24)) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				copyIfSelected(clipboard, -1660040033);
				deleteSelection(503758069);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.br(" + ')');
		}
	}

	public static void moveCaretLeftOf(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.moveCaretUpLine(extend);
			return;
		}
		if (hasSelectionOf(editor, (byte) -19) && !extend) {
			editor.setCaretLine(Math.min(1490520249 * editor.anchorColumn, 187195165 * editor.caretColumn), extend,
					1447471489);
		} else if (editor.caretColumn * -792914315 > 0) {
			editor.setCaretLine(-127349740 * editor.caretColumn - 1, extend, -152678241);
		}
	}

	/**
	 * Searches from one past the caret, so a caret at a word's end moves to the next word's end.
	 * Example: in "foo bar", caret 3 goes to 7 and caret 2 goes to 3.
	 */
	public void moveCaretNextWord(boolean extend) {
		if (caretColumn * 187195165 < buffer.length(-1768161907)) {
			setCaretLine(findWordSpan(1 + caretColumn * 187195165, 919098426).second, extend, 1348395606);
		}
	}

	/**
	 * Tells the edit listener, if one is set.
	 */
	void fireEditListener() {
		if (null != editListener) {
			editListener.setVolume(-1937550567);
		}
	}

	/**
	 * One line up through offsetByLines; nothing happens at offset 0.
	 */
	public void moveCaretUpLine(boolean extend) {
		if (caretColumn * 187195165 > 0) {
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, -1, (byte) 89), extend, 1635852702);
		}
	}

	/**
	 * One line down through offsetByLines while the caret is before the end.
	 */
	public void moveCaretLineDown(boolean extend) {
		if (caretColumn * 187195165 < buffer.length(172205896)) {
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, 1, (byte) 86), extend, 1925590336);
		}
	}

	/**
	 * Page up for the given editor, by getVisibleRows lines.
	 */
	public static void pageUpStatic(TextEditor editor, boolean extend) {
		if (187195165 * editor.caretColumn > 0) {
			int rows = editor.getVisibleRows(-2008161514);
			editor.setCaretLine(editor.buffer.offsetByLines(187195165 * editor.caretColumn, -rows, (byte) 29), extend,
					676370895);
		}
	}

	/**
	 * One line down through offsetByLines while the caret is before the end.
	 */
	public void moveCaretNextLine(boolean extend) {
		if (caretColumn * 187195165 < buffer.length(-857711970)) {
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, 1, (byte) 11), extend, 323839001);
		}
	}

	/**
	 * Guarded form of setEnabledStatic: being active needs focus and the enabled flag, and an
	 * inactive editor has its selection collapsed to the caret.
	 */
	public static boolean setActiveOf(TextEditor editor, boolean focused, byte guard) {
		if (editor == null) {
			return editor.toggleDragging(focused, guard);
		}
		try {
			boolean nowActive;
			if (focused) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				if (editor.enabled) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					nowActive = true;
				} else {
					nowActive = false;
				}
			} else {
				nowActive = false;
			}
			boolean changed = nowActive != editor.active;
			editor.active = nowActive;
			if (!editor.active) {
				editor.setSelection(187195165 * editor.caretColumn, 187195165 * editor.caretColumn, 1194855101);
			}
			return changed;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ab(" + ')');
		}
	}

	/**
	 * One line down through offsetByLines while the caret is before the end.
	 */
	public void moveCaretDownOneLine(boolean extend) {
		if (caretColumn * 187195165 < buffer.length(1323420832)) {
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, 1, (byte) 115), extend, 283223772);
		}
	}

	/**
	 * Sets the selection listener.
	 */
	public void setChangeListenerChecked(Lifecycle listener, int guard) {
		try {
			this.changeListener = listener;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bs(" + ')');
		}
	}

	public void pageUpAlt(boolean extend) {
		if (879317219 * caretColumn > 0) {
			int rows = getVisibleRows(-2008161514);
			setCaretLine(buffer.offsetByLines(-1317959867 * caretColumn, -rows, (byte) 63), extend, 1085464668);
		}
	}

	public boolean setEditModeAlt(int mode) {
		charMode = 2113226835 * mode;
		String text = buffer.getText(-1810980871);
		int length = text.length();
		String filtered = filterText(this, text, 1223621182);
		if (filtered.length() != length) {
			buffer.setText(filtered, -128882527);
			setScrollOffset(-555330533 * scrollX, -2104112029 * scrollY, -2033539042);
			clampCaretBounds(this, (byte) 105);
			notifyListener(-2023967805);
			return true;
		}
		return false;
	}

	/**
	 * Page down by the visible row count while the caret is before the end.
	 */
	public void pageDown(boolean extend) {
		if (187195165 * caretColumn < buffer.length(1977528301)) {
			int rows = getVisibleRows(-2008161514);
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, rows, (byte) 77), extend, 374737775);
		}
	}

	/**
	 * Same right-arrow rules as moveCaretForward.
	 */
	public void moveCaretRightOrEndAlt(boolean extend) {
		if (hasSelectionOf(this, (byte) -56) && !extend) {
			setCaretLine(Math.max(anchorColumn * 1490520249, caretColumn * 187195165), extend, 213821871);
		} else if (187195165 * caretColumn < buffer.length(1995344598)) {
			setCaretLine(187195165 * caretColumn + 1, extend, 1961839633);
		}
	}

	/**
	 * Same steps as onAction: apply the font, mark the editor measurable, clamp scroll and
	 * selection again, trim, and report any change.
	 */
	public static boolean applyFontOf(TextEditor editor, TextSource font, int guard) {
		if (editor == null) {
			editor.applyFont(font, guard);
		}
		try {
			boolean changed;
			if (!editor.dragging) {
				if (guard != 825160067) {
					throw new IllegalStateException();
				}
				changed = true;
			} else {
				changed = false;
			}
			editor.buffer.setFont(font, (byte) -10);
			editor.shadowBuffer.setFont(font, (byte) -100);
			editor.dragging = true;
			boolean result = changed
					| editor.setScrollOffset(editor.scrollX * 512023293, -2104112029 * editor.scrollY, -2050517737)
					| editor.setSelection(editor.anchorColumn * 1490520249, editor.caretColumn * 187195165, -787675742);
			if (clampCaretBounds(editor, (byte) 84)) {
				if (guard != 825160067) {
					throw new IllegalStateException();
				}
				editor.notifyListener(-2105805028);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.as(" + ')');
		}
	}

	/**
	 * Returns the active flag, which gates caret blinking and drag handling.
	 */
	public boolean isBlinkingStatic2(byte guard) {
		try {
			return active;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bk(" + ')');
		}
	}

	public void updateSelectionUnscaled(int x, int y, boolean selectWords, boolean extend) {
		int offset;
		if (!dragging) {
			offset = 0;
		} else {
			int pointX = x + scrollX * 768311951;
			int pointY = y + 1644940370 * scrollY;
			IntPair origin = getCaretPosStatic(this, (byte) 10);
			offset = buffer.offsetAt(pointX - origin.first.intValue(),
					pointY - origin.second.intValue(), -1001474830);
		}
		if (selectWords && extend) {
			dropMode = 1202053819;
			IntPair word = findWordSpan(offset, 2006212216);
			setSpanRange(findWordSpan(-1160446678 * scrollTop, -621049923), word, (byte) -112);
		} else if (selectWords) {
			dropMode = 297787009;
			IntPair word = findWordSpan(offset, -1041359344);
			setSelection(word.first, word.second, -449951265);
			scrollTop = word.first.intValue() * 1531788999;
		} else if (extend) {
			setSelection(scrollTop * -1541995483, offset, -1350935693);
		} else {
			if (blinkTimer * 1218749372 > 0 && offset == 754167822 * scrollTop) {
				if (187195165 * caretColumn == anchorColumn * 1490520249) {
					dropMode = 1202053819;
					IntPair word = findWordSpan(offset, -40960324);
					setSelection(word.first, word.second, -712709599);
				} else {
					dropMode = -1519026603;
					IntPair line = findLineSpan(offset, 46581939);
					setSelection(line.first, line.second, 1770991063);
				}
			} else {
				dropMode = 0;
				setSelection(offset, offset, -1542189370);
				scrollTop = offset * 568424365;
			}
			blinkTimer = -1593144503;
		}
	}

	/**
	 * Copies the selected text. An empty selection or an empty string leaves the clipboard as it
	 * was.
	 */
	public void copyToClipboard(Clipboard clipboard) {
		TextRun selected = buffer.getRun(1490520249 * anchorColumn, caretColumn * 187195165, (byte) 36);
		if (!selected.isEmpty(-1699564580)) {
			String text = selected.getString(-150109211);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	/**
	 * Copy, then delete, only when there is a selection.
	 */
	public void cutSelection(Clipboard clipboard) {
		if (hasSelectionOf(this, (byte) 105)) {
			copyIfSelected(clipboard, -1660040033);
			deleteSelection(1468122058);
		}
	}

	/**
	 * Same paste steps as pasteFromClipboard, without guard checks; read or insert failures are
	 * swallowed.
	 */
	public void pasteText(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText(this, (String) contents.getTransferData(DataFlavor.stringFlavor), 1370554479);
				deleteSelection(210524644);
				CachedValue inserted = Record.insertText(buffer, text, caretColumn * 187195165, lineHeight * -288605165,
						1578195249);
				setSelection(inserted.getValue(261488481), inserted.getValue(1634382416), 802419868);
				clampCaretBounds(this, (byte) 84);
				notifyListener(-2052972240);
			} catch (Exception e) {
				// unreadable clipboard content is ignored
			}
		}
	}

	/**
	 * Same paste steps as pasteFromClipboard, without guard checks.
	 */
	public void pasteClipboardText(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText(this, (String) contents.getTransferData(DataFlavor.stringFlavor), 1452951037);
				deleteSelection(306637259);
				CachedValue inserted = Record.insertText(buffer, text, caretColumn * 187195165, lineHeight * -288605165,
						1886142977);
				setSelection(inserted.getValue(1908532561), inserted.getValue(2071446532), 1683169054);
				clampCaretBounds(this, (byte) 126);
				notifyListener(-2056541370);
			} catch (Exception e) {
				// unreadable clipboard content is ignored
			}
		}
	}

	/**
	 * Returns the buffer's line limit.
	 */
	public int getMaxLinesValue() {
		return buffer.getMaxLines(386281115);
	}

	public void clampScrollYAlt() {
		scrollY = Math.min(Math.max(0, Record.getContentHeight(buffer, 1407270023) - 651769446 * caretRow),
				scrollY * 1462129538 + Record.lineHeight(buffer, -252841185)) * 1662195019;
	}

	/**
	 * Moves the caret to offset 0.
	 */
	public void moveCaretToBeginning(boolean extend) {
		setCaretLine(0, extend, 747381201);
	}

	/**
	 * Sets the listener told after text changes.
	 */
	public void setEditListener(Lifecycle listener) {
		this.editListener = listener;
	}

	/**
	 * Disabling also deactivates; enabling leaves active as it was.
	 */
	public void setEnabledAlt(boolean enabled) {
		this.enabled = enabled;
		active = enabled && active;
	}

	/**
	 * Returns the buffer itself, so changes made through it bypass this class's filtering,
	 * trimming and listeners.
	 */
	public Record getRecord() {
		return buffer;
	}

	public Record getTextRecord() {
		return buffer;
	}

	public Record getContent() {
		return buffer;
	}

	/**
	 * Returns the run between anchor and caret.
	 */
	public TextRun getSelectedText() {
		return buffer.getRun(anchorColumn * 1490520249, 187195165 * caretColumn, (byte) 25);
	}

	/**
	 * Returns the focus-and-enabled flag.
	 */
	public boolean isActive() {
		return active;
	}

	public boolean isActiveNow() {
		return active;
	}

	/**
	 * Moves to the end of the next word end after the caret, searching from one past the caret.
	 */
	public void moveCaretWordEnd(boolean extend) {
		if (caretColumn * 187195165 < buffer.length(990645860)) {
			setCaretLine(findWordSpan(1 + caretColumn * 187195165, -737038480).second, extend, 1271297321);
		}
	}

	void setCaretLineUnscaled(int offset, boolean extend) {
		if (extend) {
			setSelection(anchorColumn * 246985203, offset, 1858697057);
		} else {
			setSelection(offset, offset, -292696863);
		}
	}

	/**
	 * Same blink test as isCaretVisible: active and in the first 30 of every 60 ticks.
	 */
	public boolean isCaretShown() {
		return isBlinkingStatic2((byte) 122) && -347335307 * tickCounter % 60 < 30;
	}

	public boolean isCaretShownAlt() {
		return isBlinkingStatic2((byte) 36) && -347335307 * tickCounter % 531407381 < 30;
	}

	/**
	 * Same blink test as isCaretVisible.
	 */
	public boolean isCaretVisibleNow() {
		return isBlinkingStatic2((byte) 110) && -347335307 * tickCounter % 60 < 30;
	}

	/**
	 * Moves to the start of the word that holds the character before the caret.
	 */
	public void moveCaretUpWordAlt(boolean extend) {
		if (187195165 * caretColumn > 0) {
			setCaretLine(findWordSpan(187195165 * caretColumn - 1, -905475068).first, extend, 636603454);
		}
	}

	/**
	 * Moves the caret to the start of its line.
	 */
	public void moveCaretLineStartChecked(boolean extend, int guard) {
		try {
			setCaretLine(findLineSpan(caretColumn * 187195165, 927832161).first, extend, 401003480);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.af(" + ')');
		}
	}

	/**
	 * Returns the font-applied flag.
	 */
	public boolean isFocusedFlag() {
		return dragging;
	}

	/**
	 * Same blink test as isCaretVisible for the given editor.
	 */
	public static boolean isCaretVisibleOf(TextEditor editor) {
		if (editor == null) {
			editor.adjustCharMode();
		}
		return editor.isBlinkingStatic2((byte) 9) && -347335307 * editor.tickCounter % 60 < 30;
	}

	/**
	 * Stores the offset in scrollOffsetX.
	 */
	public static void setCaretPosStatic2(TextEditor editor, int offset, int guard) {
		if (editor == null) {
			editor.setBufferCaretAlt2(offset, offset);
		}
		try {
			editor.scrollOffsetX = -510977569 * offset;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ck(" + ')');
		}
	}

	/**
	 * Sets the listener told after text changes.
	 */
	public void setEditListenerChecked(Lifecycle listener, byte guard) {
		try {
			this.editListener = listener;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bt(" + ')');
		}
	}

	public static void moveCaretLeftStatic(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.isCaretShownAlt();
		}
		if (hasSelectionOf(editor, (byte) 87) && !extend) {
			editor.setCaretLine(Math.min(2015867395 * editor.anchorColumn, 1477818935 * editor.caretColumn), extend,
					961495649);
		} else if (editor.caretColumn * 1786495796 > 0) {
			editor.setCaretLine(187195165 * editor.caretColumn - 1, extend, 710740941);
		}
	}

	/**
	 * Same right-arrow rules as moveCaretForward, without guard checks.
	 */
	public void moveCaretForward(boolean extend) {
		if (hasSelectionOf(this, (byte) 0) && !extend) {
			setCaretLine(Math.max(anchorColumn * 1490520249, caretColumn * 187195165), extend, 1244634472);
		} else if (187195165 * caretColumn < buffer.length(1920115388)) {
			setCaretLine(187195165 * caretColumn + 1, extend, 1017815120);
		}
	}

	public int getScrollYScaled() {
		return scrollY * -443478710;
	}

	public int getScrollYAlt() {
		return scrollY * -1485469321;
	}

	/**
	 * Returns the value stored by setScrollOffsetX.
	 */
	public int getScrollOffsetX(byte guard) {
		try {
			return 147841567 * scrollOffsetX;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cl(" + ')');
		}
	}

	/**
	 * Returns the buffer's line limit.
	 */
	public int getLineLimitValue() {
		return buffer.getMaxLines(1917873569);
	}

	/**
	 * Returns the font-applied flag, which setSelection, setScrollOffset and clampCaretBounds test
	 * before clamping or trimming.
	 */
	public boolean isActiveFlagAlt(int guard) {
		try {
			return dragging;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ce(" + ')');
		}
	}

	public boolean updateActiveAlt(boolean focused) {
		boolean nowActive = focused && enabled;
		boolean changed = nowActive != active;
		active = nowActive;
		if (!active) {
			setSelection(1811888051 * caretColumn, 187195165 * caretColumn, 1668907241);
		}
		return changed;
	}

	/**
	 * Same range rule as setAlignment: both values must be in 0..2, or nothing is applied and
	 * false is returned.
	 */
	public boolean setAlignmentUnchecked(int horizontal, int vertical) {
		boolean valid = true;
		if (horizontal < 0 || horizontal > 2) {
			valid = false;
		}
		if (vertical < 0 || vertical > 2) {
			valid = false;
		}
		if (valid) {
			return buffer.setAlign(horizontal, vertical, 1635195710);
		}
		return false;
	}

	/**
	 * Returns the endOffset character limit.
	 */
	public int getEndOffsetAlt() {
		return endOffset * 1005190957;
	}

	/**
	 * Tells the edit listener, if one is set.
	 */
	void tickStatic_hook() {
		if (null != editListener) {
			editListener.setVolume(-1864123263);
		}
	}

	/**
	 * Returns the value stored by setScrollOffsetX.
	 */
	public int getScrollOffsetXValue() {
		return 147841567 * scrollOffsetX;
	}

	public int getHorizontalOffset() {
		return 147841567 * scrollOffsetX;
	}

	public int getOffsetX() {
		return 147841567 * scrollOffsetX;
	}

	/**
	 * Stores a value that getScrollOffsetX and its aliases read back.
	 */
	public void setScrollOffsetXAlt(int offset) {
		scrollOffsetX = -510977569 * offset;
	}

	/**
	 * Returns the buffer's vertical alignment.
	 */
	public int getVerticalAlignment() {
		return buffer.getAlignY(-981255536);
	}

	public int getVerticalAlignmentAlt() {
		return buffer.getAlignY(-1909668470);
	}

	/**
	 * One tick for the given editor: the blink phase wraps 59 back to 0, and the multi-click timer
	 * counts down while it is positive.
	 */
	public static void tickOf(TextEditor editor) {
		editor.tickCounter = (editor.tickCounter * -347335307 + 1) % 60 * 1718244061;
		if (-2042855855 * editor.blinkTimer > 0) {
			editor.blinkTimer -= -1266316623;
		}
	}

	/**
	 * Stores the line limit without trimming; clampCaretBounds enforces it after the next edit.
	 */
	public void setMaxLines(int lines) {
		buffer.setMaxLines(lines, -1536527679);
	}

	/**
	 * Moves the caret to the text end.
	 */
	public void moveCaretToLast(boolean extend) {
		setCaretLine(buffer.length(-580837048), extend, 1780824831);
	}

	/**
	 * Static form of ensureCaretVisible using the same caret box and view tests.
	 */
	public static void ensureCaretVisibleOf(TextEditor editor) {
		IntPair caretPoint = editor.buffer.getRun(0, editor.caretColumn * 187195165, (byte) 108).endPoint((byte) 13);
		int rowHeight = Record.lineHeight(editor.buffer, -252841185);
		int left = caretPoint.first.intValue() - 10;
		int right = left + 20;
		int top = caretPoint.second.intValue() - 3;
		int bottom = rowHeight + (6 + top);
		int viewLeft = editor.scrollX * 512023293;
		int viewRight = viewLeft + editor.anchorRow * -1136692745;
		int viewTop = editor.scrollY * -2104112029;
		int viewBottom = 1239414447 * editor.caretRow + viewTop;
		int newScrollX = editor.scrollX * 512023293;
		int newScrollY = editor.scrollY * -2104112029;
		if (left < viewLeft) {
			newScrollX = left;
		} else if (right > viewRight) {
			newScrollX = right - -1136692745 * editor.anchorRow;
		}
		if (top < viewTop) {
			newScrollY = top;
		} else if (bottom > viewBottom) {
			newScrollY = bottom - 1239414447 * editor.caretRow;
		}
		editor.setScrollOffset(newScrollX, newScrollY, -2035021204);
	}

	/**
	 * One tick, the same as tick.
	 */
	void tickAlt() {
		tickCounter = (tickCounter * -347335307 + 1) % 60 * 1718244061;
		if (-2042855855 * blinkTimer > 0) {
			blinkTimer -= -1266316623;
		}
	}

	/**
	 * Forwards the value to the buffer's vertical alignment setter.
	 */
	public void setBufferCaretValue(int value) {
		buffer.setAlignY(value, -1720190279);
	}

	public int getLineLimit() {
		return buffer.getMaxLines(58400766);
	}

	/**
	 * True when more than one line is allowed.
	 */
	public boolean isMultiLine() {
		return getLineCount(433447528) > 1;
	}

	/**
	 * Returns the given editor's line limit.
	 */
	public static int getLineCountOf(TextEditor editor) {
		return editor.buffer.getMaxLines(380820547);
	}

	public boolean allowsMultipleLines() {
		return getLineCount(433447528) > 1;
	}

	/**
	 * Copies the selected run to the clipboard as a string selection; nothing is placed when the
	 * run or its string is empty.
	 */
	public void copyIfSelected(Clipboard clipboard, int guard) {
		try {
			TextRun selected = buffer.getRun(1490520249 * anchorColumn, caretColumn * 187195165, (byte) 56);
			if (!selected.isEmpty(475147509)) {
				if (guard != -1660040033) {
					throw new IllegalStateException();
				}
				String text = selected.getString(-2115348481);
				if (!text.isEmpty()) {
					clipboard.setContents(new StringSelection(text), null);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bd(" + ')');
		}
	}

	/**
	 * Keeps the caret's x position and moves it to the offset at the view's bottom edge.
	 */
	public static void moveCaretBelowOf(TextEditor editor, boolean extend) {
		IntPair caretPoint = editor.buffer.getRun(0, 187195165 * editor.caretColumn, (byte) 116).endPoint((byte) 13);
		editor.setCaretLine(editor.buffer.offsetAt(caretPoint.first,
				editor.scrollY * -2104112029 + editor.caretRow * 1239414447, -833852174), extend, 854960869);
	}

	/**
	 * Sets the selection listener.
	 */
	public void setSelectionListener(Lifecycle listener) {
		this.changeListener = listener;
	}

	/**
	 * Same ordering rule as setSpanRange: a backward drag anchors at the far end of the start
	 * span.
	 */
	void setSpanRangeAlt(IntPair from, IntPair to) {
		if (to.first.intValue() < from.first.intValue()) {
			setSelection(from.second, to.first, 651862404);
		} else {
			setSelection(from.first, to.second, 885158540);
		}
	}

	/**
	 * Same ordering rule as setSpanRange.
	 */
	void selectSpans(IntPair from, IntPair to) {
		if (to.first.intValue() < from.first.intValue()) {
			setSelection(from.second, to.first, 566109494);
		} else {
			setSelection(from.first, to.second, -1339105549);
		}
	}

	/**
	 * Removes a selection, or else the text from the caret to the end of the word at the caret.
	 */
	public void deleteWordForwardChecked(int guard) {
		try {
			if (!deleteSelection(254130473) && caretColumn * 187195165 < buffer.length(867107477)) {
				if (guard <= -774540725) {
					throw new IllegalStateException();
				}
				IntPair word = findWordSpan(caretColumn * 187195165, 510567145);
				int caret = Record.deleteRange(buffer, caretColumn * 187195165, word.second.intValue(),
						(short) 128);
				notifyListener(-1956951381);
				setSelection(caret, caret, 1065182858);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ao(" + ')');
		}
	}

	/**
	 * Static form of deleteWordForward.
	 */
	public static void deleteWordForwardOf(TextEditor editor) {
		if (editor == null) {
			editor.endWordLeft();
		}
		if (!editor.deleteSelection(21618272) && editor.caretColumn * 187195165 < editor.buffer.length(169497092)) {
			IntPair word = editor.findWordSpan(editor.caretColumn * 187195165, 557683316);
			int caret = Record.deleteRange(editor.buffer, editor.caretColumn * 187195165,
					word.second.intValue(), (short) 128);
			editor.notifyListener(-2081924663);
			editor.setSelection(caret, caret, -875927232);
		}
	}

	public static void moveCaretRightOf(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.getOffsetX();
		}
		if (hasSelectionOf(editor, (byte) 9) && !extend) {
			editor.setCaretLine(Math.max(editor.anchorColumn * 1490520249, editor.caretColumn * 187195165), extend,
					-16547750);
		} else if (671905648 * editor.caretColumn < editor.buffer.length(-307357431)) {
			editor.setCaretLine(-242325431 * editor.caretColumn + 1, extend, 596646243);
		}
	}

	/**
	 * Non-whitespace run around the offset, found the same way as in findWordSpan.
	 */
	IntPair findWordBounds(int offset) {
		int length = buffer.length(-939303082);
		int start = 0;
		int end = length;
		for (int index = offset; index > 0; index--) {
			if (isWhitespaceChar(buffer.glyphAt(index - 1, (byte) 1).character, 1717819998)) {
				start = index;
				break;
			}
		}
		for (int index = offset; index < length; index++) {
			if (isWhitespaceChar(buffer.glyphAt(index, (byte) 1).character, 152010586)) {
				end = index;
				break;
			}
		}
		return new IntPair(start, end);
	}

	IntPair findWordBoundsAlt(int offset) {
		int length = buffer.length(862537979);
		int start = 0;
		int end = length;
		for (int index = offset; index > 0; index--) {
			if (isWhitespaceChar(buffer.glyphAt(index - 1, (byte) 1).character, 507035154)) {
				start = index;
				break;
			}
		}
		for (int index = offset; index < length; index++) {
			if (isWhitespaceChar(buffer.glyphAt(index, (byte) 1).character, -1196552576)) {
				end = index;
				break;
			}
		}
		return new IntPair(start, end);
	}

	/**
	 * Line bounds around the offset, with newline as the only separator. Example: in "ab\ncd",
	 * offset 4 gives (3, 5), while offset 2, on the newline itself, gives (0, 2), the line before
	 * it.
	 */
	IntPair findLineBounds(int offset) {
		int length = buffer.length(-1729616964);
		int start = 0;
		int end = length;
		for (int index = offset; index > 0; index--) {
			if (buffer.glyphAt(index - 1, (byte) 1).character == '\n') {
				start = index;
				break;
			}
		}
		for (int index = offset; index < length; index++) {
			if (buffer.glyphAt(index, (byte) 1).character == '\n') {
				end = index;
				break;
			}
		}
		return new IntPair(start, end);
	}

	/**
	 * Same line bounds as findLineBounds.
	 */
	IntPair findLineBoundsAlt(int offset) {
		int length = buffer.length(1592701931);
		int start = 0;
		int end = length;
		for (int index = offset; index > 0; index--) {
			if (buffer.glyphAt(index - 1, (byte) 1).character == '\n') {
				start = index;
				break;
			}
		}
		for (int index = offset; index < length; index++) {
			if (buffer.glyphAt(index, (byte) 1).character == '\n') {
				end = index;
				break;
			}
		}
		return new IntPair(start, end);
	}

	/**
	 * Sets the row limit and trims; true only when trimming removed text.
	 */
	public boolean deleteRangeChecked(int limit, int guard) {
		try {
			Record.setRowLimit(buffer, limit, (byte) -36);
			if (clampCaretBounds(this, (byte) 29)) {
				notifyListener(-2119086385);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.am(" + ')');
		}
	}

	/**
	 * Returns the font-applied flag.
	 */
	public boolean isDraggingNow() {
		return dragging;
	}

	/**
	 * Same maximum-length steps as setMaxLength, without guard checks.
	 */
	public boolean setDeleteAt(int maxLength) {
		if (maxLength < 0) {
			maxLength = Integer.MAX_VALUE;
		}
		boolean result = maxLength == buffer.getMaxLength(-48550966);
		buffer.setMaxLength(maxLength, 686802405);
		shadowBuffer.setMaxLength(maxLength, 1251047453);
		if (clampCaretBounds(this, (byte) 103)) {
			notifyListener(-2051324326);
			result = true;
		}
		return result;
	}

	/**
	 * Same move step as setCaretLine: extend keeps the anchor, otherwise both ends collapse.
	 */
	void setSelectionEnd(int offset, boolean extend) {
		if (extend) {
			setSelection(anchorColumn * 1490520249, offset, 741011499);
		} else {
			setSelection(offset, offset, 876986874);
		}
	}

	/**
	 * Moves the caret to the end of its line.
	 */
	public void moveCaretLineEndChecked(boolean extend, short guard) {
		try {
			setCaretLine(findLineSpan(187195165 * caretColumn, 1272206505).second, extend, -232463554);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.an(" + ')');
		}
	}

	/**
	 * Rows that fit in the view, computed as in getVisibleRows.
	 */
	int getVisibleRowsAlt() {
		return 1239414447 * caretRow / Record.lineHeight(buffer, -252841185);
	}

	/**
	 * Moves the caret to the offset at the view's bottom edge, keeping its x position.
	 */
	public static void moveCaretRightStaticAlt2(TextEditor editor, boolean extend) {
		IntPair caretPoint = editor.buffer.getRun(0, 187195165 * editor.caretColumn, (byte) 112).endPoint((byte) 13);
		editor.setCaretLine(editor.buffer.offsetAt(caretPoint.first,
				editor.scrollY * -2104112029 + editor.caretRow * 1239414447, -1986572909), extend, 1181263959);
	}

	/**
	 * Delete-key handling without guard checks.
	 */
	public void deleteForwardAlt() {
		if (!deleteSelection(409943203) && 187195165 * caretColumn < buffer.length(-1319857026)) {
			int caret = Record.deleteCharAt(buffer, 187195165 * caretColumn, 1235924013);
			notifyListener(-1935108757);
			setSelection(caret, caret, 1553710366);
		}
	}

	/**
	 * One line up; nothing happens at offset 0.
	 */
	public void moveCaretLineUp(boolean extend) {
		if (caretColumn * 187195165 > 0) {
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, -1, (byte) 91), extend, -254361551);
		}
	}

	/**
	 * Copy, then delete, only when there is a selection.
	 */
	public void cutText(Clipboard clipboard) {
		if (hasSelectionOf(this, (byte) 41)) {
			copyIfSelected(clipboard, -1660040033);
			deleteSelection(1443287091);
		}
	}

	boolean isSeparatorAlt(int c) {
		return -1532946419 == c || c == 10 || 9 == c;
	}

	/**
	 * Page down by the visible row count.
	 */
	public void pageDownAlt(boolean extend) {
		if (187195165 * caretColumn < buffer.length(242293751)) {
			int rows = getVisibleRows(-2008161514);
			setCaretLine(buffer.offsetByLines(187195165 * caretColumn, rows, (byte) 103), extend, -303046112);
		}
	}

	/**
	 * Tells the edit listener, if one is set.
	 */
	void notifyEditListener() {
		if (null != editListener) {
			editListener.setVolume(-1887315093);
		}
	}

	/**
	 * Line span used for line selection and for line-start and line-end moves. The start is just
	 * after the previous newline, or 0; the end is at the next newline, or the length.
	 */
	IntPair findLineSpan(int offset, int guard) {
		try {
			int length = buffer.length(53632786);
			int start = 0;
			int end = length;
			int index = offset;
			while (index > 0) {
				if (guard == -1826859601) {
					throw new IllegalStateException();
				}
				if (buffer.glyphAt(index - 1, (byte) 1).character != '\n') {
					index--;
					continue;
				}
				if (guard == -1826859601) {
					throw new IllegalStateException();
				}
				start = index;
				break;
			}
			for (int position = offset; position < length; position++) {
				if (guard == -1826859601) {
					throw new IllegalStateException();
				}
				if (buffer.glyphAt(position, (byte) 1).character == '\n') {
					end = position;
					break;
				}
			}
			return new IntPair(start, end);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cw(" + ')');
		}
	}

	/**
	 * Text origin inside the view: the buffer's alignment offsets for the current view width and
	 * height.
	 */
	IntPair getOrigin() {
		int x = buffer.alignOffsetX(-1136692745 * this.anchorRow, -2138807233);
		int y = buffer.alignOffsetY(1239414447 * this.caretRow, 188090212);
		return new IntPair(x, y);
	}

	public boolean toggleDragging(boolean focused, byte guard) {
		try {
			boolean nowDragging;
			if (focused) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				if (dragging) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					nowDragging = true;
				} else {
					nowDragging = false;
				}
			} else {
				nowDragging = false;
			}
			boolean changed = nowDragging != enabled;
			dragging = nowDragging;
			if (!enabled) {
				setSelection(187195165 * scrollOffsetX, 187195165 * anchorRow, 1194855101);
			}
			return changed;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ab(" + ')');
		}
	}

	public void setFocusFlag(boolean dragging, int guard) {
		try {
			this.dragging = dragging;
			boolean result;
			if (dragging) {
				if (guard >= -412848073) {
					throw new IllegalStateException();
				}
				if (this.dragging) {
					if (guard >= -412848073) {
						return;
					}
					result = true;
				} else {
					result = false;
				}
			} else {
				result = false;
			}
			this.dragging = result;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ac(" + ')');
		}
	}

	boolean applyFont(TextSource font, int guard) {
		try {
			boolean changed;
			if (!dragging) {
				if (guard != 825160067) {
					throw new IllegalStateException();
				}
				changed = true;
			} else {
				changed = false;
			}
			shadowBuffer.setFont(font, (byte) -10);
			buffer.setFont(font, (byte) -100);
			enabled = true;
			boolean result = changed | setAlignment(caretColumn * 512023293, -2104112029 * tickCounter, -2050517737)
					| setScrollOffset(caretRow * 1490520249, lineHeight * 187195165, -787675742);
			if (clampCaretBounds(this, (byte) 84)) {
				if (guard != 825160067) {
					throw new IllegalStateException();
				}
				notifyListener(-2105805028);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.as(" + ')');
		}
	}

	public static boolean setEndOffsetOf(TextEditor editor, int endOffset) {
		if (editor == null) {
			return editor.deleteRange(endOffset);
		}
		editor.endOffset = 1488656118 * endOffset;
		if (clampCaretBounds(editor, (byte) 69)) {
			editor.notifyListener(-2141606950);
			return true;
		}
		return false;
	}

	public void setCaretLeftWord(int guard) {
		try {
			if (!deleteSelection(614447287)) {
				if (guard <= 6776679) {
					throw new IllegalStateException();
				}
				if (187195165 * blinkTimer > 0) {
					if (guard <= 6776679) {
						throw new IllegalStateException();
					}
					int caret = Record.deleteCharAt(buffer, caretRow * 187195165 - 1, -65093288);
					notifyListener(-2023672833);
					setAlignment(caret, caret, 435118405);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.at(" + ')');
		}
	}

	public void moveCaretLeftBlink(boolean extend, byte guard) {
		try {
			if (anchorRow * 187195165 < shadowBuffer.length(-553115994)) {
				if (guard != 120) {
					throw new IllegalStateException();
				}
				setCaretLine(findWordSpan(1 + caretColumn * 187195165, -204378777).second, extend, 1177830148);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bo(" + ')');
		}
	}

	public void moveCaretUpWord(boolean extend, int guard) {
		try {
			if (187195165 * blinkTimer > 0) {
				setCaretLine(findWordSpan(187195165 * lineHeight - 1, 640865325).second, extend, 1372679672);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bw(" + ')');
		}
	}

	public void setScrollYFromBuffer(int guard) {
		try {
			scrollTop = Math.max(0, blinkTimer * -2104112029 - Record.lineHeight(shadowBuffer, -252841185))
					* 1662195019;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bh(" + ')');
		}
	}

	public void clampScrollY(byte guard) {
		try {
			dropMode = Math.min(Math.max(0, Record.getContentHeight(buffer, 1139337604) - 1239414447 * charMode),
					anchorColumn * -2104112029 + Record.lineHeight(buffer, -252841185)) * 1662195019;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bg(" + ')');
		}
	}

	/**
	 * Forwards the value to the buffer's horizontal alignment setter.
	 */
	public void setBufferCaretAlt2(int value, int guard) {
		try {
			buffer.setAlignX(value, -211900931);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cc(" + ')');
		}
	}

	/**
	 * Returns the shadow buffer's horizontal alignment.
	 */
	public int getSelectionEndOffset(int guard) {
		try {
			return shadowBuffer.getAlignX((byte) 2);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cv(" + ')');
		}
	}

	/**
	 * Returns the current character mode.
	 */
	public int getCaretColumnAlt(int guard) {
		try {
			return 2055224283 * charMode;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cx(" + ')');
		}
	}

	boolean hasSelectionAlt(byte guard) {
		try {
			boolean selected;
			if (1490520249 * caretColumn != 187195165 * caretColumn) {
				if (guard == 3) {
					throw new IllegalStateException();
				}
				selected = true;
			} else {
				selected = false;
			}
			return selected;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cr(" + ')');
		}
	}

	IntPair getBufferPair(byte guard) {
		try {
			int x = shadowBuffer.alignOffsetX(-1136692745 * endOffset, -2140574547);
			int y = buffer.alignOffsetY(1239414447 * lineHeight, -1585878236);
			return new IntPair(x, y);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.da(" + ')');
		}
	}

	public boolean setCaretAndBuffer(int value) {
		anchorColumn = -351850263 * value;
		if (clampCaretBounds(this, (byte) 3)) {
			notifyListener(-1947748800);
			return true;
		}
		return false;
	}

	/**
	 * Clears active without collapsing the selection, unlike setActiveOf.
	 */
	public void setActiveClear(int guard) {
		try {
			active = false;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.ak(" + ')');
		}
	}

	public boolean hasMultipleLinesNoGuard(int guard) {
		try {
			return getBlinkTime(433447528) > 1;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cp(" + ')');
		}
	}

	public void adjustCharMode() {
		charMode = Math.max(0, scrollOffsetX * -2104112029 - Record.lineHeight(buffer, -252841185)) * 19958100;
	}

	boolean clampCaretBoundsAlt(byte guard) {
		try {
			if (!setDeleteAt(525859586)) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				return false;
			}
			boolean trimmed = false;
			if (buffer.length(-795666265) > charMode * 1005190957) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				Record.deleteRange(shadowBuffer, 1005190957 * scrollY, buffer.length(-958510649), (short) 128);
				trimmed = true;
			}
			int lines = getAnchorColumn(433447528);
			if (buffer.lineCount((byte) 1) > lines) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int cut = shadowBuffer.offsetByLines(0, lines, (byte) 33) - 1;
				Record.deleteRange(buffer, cut, buffer.length(-45014308), (short) 128);
				trimmed = true;
			}
			if (trimmed) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int caret = 187195165 * endOffset;
				int anchor = endOffset * 1490520249;
				int maxLines = buffer.getMaxLines(-988317457);
				if (endOffset * 187195165 > maxLines) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					caret = maxLines;
				}
				if (1490520249 * caretColumn > maxLines) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					anchor = maxLines;
				}
				setScrollOffset(anchor, caret, -1559023813);
			}
			return trimmed;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.co(" + ')');
		}
	}

	/**
	 * Text origin inside the view, from the buffer's alignment for the current view size. The
	 * mouse handlers subtract it from the pointer before asking the buffer for an offset.
	 */
	public static IntPair getCaretPosStatic(TextEditor editor, byte guard) {
		if (editor == null) {
			editor.getBufferPair(guard);
		}
		try {
			int x = editor.buffer.alignOffsetX(-1136692745 * editor.anchorRow, -2140574547);
			int y = editor.buffer.alignOffsetY(1239414447 * editor.caretRow, -1585878236);
			return new IntPair(x, y);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.da(" + ')');
		}
	}

	/**
	 * Guarded static form of moveCaretWordEnd, searching from one past the caret.
	 */
	public static void moveCaretWordEndOf(TextEditor editor, boolean extend, byte guard) {
		if (editor == null) {
			editor.moveCaretLeftBlink(extend, guard);
			return;
		}
		try {
			if (editor.caretColumn * 187195165 < editor.buffer.length(-553115994)) {
				if (guard != 120) {
					throw new IllegalStateException();
				}
				editor.setCaretLine(editor.findWordSpan(1 + editor.caretColumn * 187195165, -204378777).second,
						extend, 1177830148);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bo(" + ')');
		}
	}

	/**
	 * Static copy-then-delete of a selection; nothing happens without one.
	 */
	public static void cutToClipboardOf(TextEditor editor, Clipboard clipboard) {
		if (editor == null) {
			editor.getScrollOffsetXValue();
		}
		if (hasSelectionOf(editor, (byte) 81)) {
			editor.copyIfSelected(clipboard, -1660040033);
			editor.deleteSelection(1232449873);
		}
	}

	public void moveCaretLeftAmountAlt(boolean extend, int guard) {
		try {
			if (187195165 * dropMode > 0) {
				setCaretLine(findWordSpan(187195165 * dropMode - 1, 640865325).first, extend, 1372679672);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.bw(" + ')');
		}
	}

	/**
	 * Returns the buffer's content width.
	 */
	public int getCharClassModeValue(byte guard) {
		try {
			return buffer.getContentWidth(-41176141);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cj(" + ')');
		}
	}

	int getLineHeightScaled() {
		return 1239414447 * scrollX / Record.lineHeight(buffer, -252841185);
	}

	/**
	 * Instance form of filterText with the same guard checks.
	 */
	String filterTextAlt(String text, int guard) {
		try {
			StringBuilder builder = new StringBuilder(text.length());
			for (int index = 0; index < text.length(); index++) {
				if (guard == -748331450) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				if (isWordChar(c, 777423861)) {
					if (guard == -748331450) {
						throw new IllegalStateException();
					}
					builder.append(c);
				}
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "oa.cb(" + ')');
		}
	}
}
