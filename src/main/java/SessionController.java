/**
 * Routes keyboard input to the text editor of one current session actor, and attaches and detaches
 * that actor. Attaching replaces any earlier session through resetSession, queues a
 * ScriptEventImpl carrying the record's toggleArgs on Network.getInstance when isBlinkingStatic2
 * is false, then activates the editor. The detach methods clear the field first, queue the same
 * kind of event when isBlinkingStatic2 is true, then deactivate the editor. Key-press handlers
 * filter keys through the session's TileAttributes, treat keys 81 and 82 as held modifiers stored
 * in overlayVisible and editMode, and send other keys through a table that edits, moves the caret,
 * uses the clipboard or submits.
 */
public class SessionController implements ConditionTester {
   public static final int BUFFER_SIZE = 8192;
   static ResourcePool sharedPool;
   /**
    * The actor whose editor receives input. Null means no session, and then every key-press and
    * character handler returns false without touching any editor.
    */
   Actor2 session = null;
   /**
    * Set by a press of key 81 and cleared by its release through testFlagD, testFlagC, testFlagB
    * or testIntPair. It is passed to every caret move, and together with hasMultipleLinesOf it
    * lets key 84 insert a line break instead of submitting.
    */
   boolean overlayVisible = false;
   /**
    * Set by a press of key 82 and cleared by its release. While it is true, the table uses
    * word-wise, clipboard and view-wide variants; keys 48 and 65 to 67 do nothing without it but
    * still count as handled.
    */
   boolean editMode = false;

   /**
    * Detaches the current session, if any. Calling it with no session does nothing.
    */
   public void closeSession() {
      if(null != this.session) {
         // The record is read before the field is cleared, because it holds the editor and the
         // toggle arguments of the session being left.
         InputRecord ev = Actor2.getRecord(this.session, (byte)63);
         Actor2 prev = this.session;
         // The field is cleared before the event is queued and the editor is deactivated, so that
         // anything reached from those calls already sees no session; prev keeps the actor as the
         // event source.
         this.session = null;
         if(null != ev) {
            // A toggle event is sent only when isBlinkingStatic2 reports true and toggle arguments
            // exist; the attach methods need the opposite state.
            if(ev.editor.isBlinkingStatic2((byte)73) && ev.toggleArgs != null) {
               ScriptEventImpl event = new ScriptEventImpl();
               ScriptEventImpl.assignSourceOf(event, prev, 751684833);
               event.setArgumentsChecked(ev.toggleArgs, -657340085);
               // The event is added to the end of the network queue, so it follows any events
               // queued earlier.
               Network.getInstance((byte)27).addLast(event);
            }

            // The editor is deactivated whether or not an event was queued.
            TextEditor.setActiveOf(ev.editor, false, (byte)-121);
         }
      }
   }

   /**
    * Follows the same steps as closeSession: read the record, clear the field, queue a toggle
    * event when the editor reports isBlinkingStatic2, then deactivate the editor.
    */
   public void abortSession() {
      if(null != this.session) {
         InputRecord ev = Actor2.getRecord(this.session, (byte)115);
         Actor2 prev = this.session;
         this.session = null;
         if(null != ev) {
            if(ev.editor.isBlinkingStatic2((byte)44) && ev.toggleArgs != null) {
               ScriptEventImpl event = new ScriptEventImpl();
               ScriptEventImpl.assignSourceOf(event, prev, 751684833);
               event.setArgumentsChecked(ev.toggleArgs, -1613642511);
               Network.getInstance((byte)25).addLast(event);
            }

            TextEditor.setActiveOf(ev.editor, false, (byte)-61);
         }
      }
   }

   public Actor2 getSession() {
      return this.session;
   }

   /**
    * Returns the same field as getSession. Any runtime failure is passed through
    * SolverMode.decorateException before it is rethrown.
    */
   public Actor2 fetchSession(int guard) {
      try {
         return this.session;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.ax(" + ')');
      }
   }

   /**
    * Makes npc the current session, or clears the session when npc is null.
    */
   public void attachSession(Actor2 npc) {
      if(null != npc) {
         // A different actor first detaches the old one through resetSession, so the old editor is
         // deactivated and its toggle event is queued before the field changes. The same actor
         // skips the reset but still runs the activation steps below.
         if(this.session != npc) {
            resetSession(this, (byte)0);
            this.session = npc;
         }

         InputRecord ev = Actor2.getRecord(npc, (byte)7);
         if(null != ev) {
            // An event is queued only when isBlinkingStatic2 is false, the reverse of the detach
            // test. With no toggle arguments, the editor is activated without an event.
            if(!ev.editor.isBlinkingStatic2((byte)8) && ev.toggleArgs != null) {
               ScriptEventImpl event = new ScriptEventImpl();
               ScriptEventImpl.assignSourceOf(event, npc, 751684833);
               event.setArgumentsChecked(ev.toggleArgs, 729644944);
               Network.getInstance((byte)-71).addLast(event);
            }

            // The editor is activated even when no event was sent.
            TextEditor.setActiveOf(ev.editor, true, (byte)-121);
         }
      } else {
         resetSession(this, (byte)0);
      }

   }

   // Applies an editing key to the session's editor; returns true when the key was handled.
   boolean dispatchCommand(int fc, int guard) {
      // Any runtime failure inside the table is rethrown after SolverMode.decorateException wraps
      // it.
      try {
         if(null == this.session) {
            // A guard other than -1545243217 throws here and on most later branches. Every caller
            // in this class passes that value.
            if(guard != -1545243217) {
               throw new IllegalStateException();
            }

            return false;
         }

         // A null editor skips the table and returns false.
         TextEditor editor = this.session.getEditor(1334857281);
         if(null != editor) {
            if(guard != -1545243217) {
               throw new IllegalStateException();
            }

            // A disabled editor consumes nothing: control falls past the switch and returns false.
            if(editor.isEnabled((byte)0)) {
               switch(fc) {
               // Key 13 ends the session through resetSession, which deactivates the editor and
               // may queue its toggle event.
               case 13:
                  resetSession(this, (byte)0);
                  return true;
               // Keys 48, 65, 66 and 67 select all, cut, copy and paste only in edit mode. They
               // return true either way, so the caller still calls markNotified.
               case 48:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.selectAllText(1752759867);
                  }
                  return true;
               case 65:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     // Each clipboard key fetches the clipboard from ClipboardHelper at the moment
                     // of use, rather than holding it in a field.
                     editor.cutToClipboard(ClipboardHelper.getClipboard((byte)-30), (byte)-8);
                  }
                  return true;
               case 66:
                  if(this.editMode) {
                     editor.copyIfSelected(ClipboardHelper.getClipboard((byte)-24), -1660040033);
                  }
                  return true;
               case 67:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.pasteFromClipboard(ClipboardHelper.getClipboard((byte)-76), (byte)108);
                  }
                  return true;
               case 84:
                  // Key 84 chooses one of three outcomes. A line limit of 0 always inserts
                  // character 10, a line feed. A nonzero limit inserts it only when overlayVisible
                  // is set and hasMultipleLinesOf is true. Otherwise the text is submitted.
                  if(editor.getLineLimit() == 0) {
                     editor.insertTextAt(10, -491132592);
                  } else if(this.overlayVisible && TextEditor.hasMultipleLinesOf(editor, -923342161)) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.insertTextAt(10, -38282133);
                  } else {
                     // The submit path queues an event with the record's submitArgs, then detaches
                     // the session. If the record were null, reading submitArgs would throw a
                     // NullPointerException, and the catch below would wrap it.
                     InputRecord record = Actor2.getRecord(this.session, (byte)73);
                     ScriptEventImpl event = new ScriptEventImpl();
                     ScriptEventImpl.assignSourceOf(event, this.session, 751684833);
                     event.setArgumentsChecked(record.submitArgs, -4986144);
                     Network.getInstance((byte)-49).addLast(event);
                     // The reset comes after the event is built, because assignSourceOf needs
                     // this.session, which resetSession sets to null.
                     resetSession(this, (byte)0);
                  }
                  return true;
               // Key 85 deletes a word backward in edit mode and one character backward otherwise.
               case 85:
                  if(this.editMode) {
                     editor.deleteWordBackward(2019478119);
                  } else {
                     TextEditor.deleteBackwardOf(editor, 203750089);
                  }
                  return true;
               // Keys 96 and 97 move the caret back or forward, by word in edit mode and by
               // character otherwise. overlayVisible is passed along; for example, 81 held then 96
               // calls moveCaretBack(true, ...).
               case 96:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.moveCaretWordStart(this.overlayVisible, -81418096);
                  } else {
                     editor.moveCaretBack(this.overlayVisible, -341512513);
                  }
                  return true;
               case 97:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     TextEditor.moveCaretWordEndOf(editor, this.overlayVisible, (byte)120);
                  } else {
                     editor.moveCaretForward(this.overlayVisible, 1219669228);
                  }
                  return true;
               // Keys 98 and 99 scroll the view in edit mode, but move the caret a line up or down
               // otherwise.
               case 98:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     TextEditor.scrollUpOf(editor, -1150733838);
                  } else {
                     editor.moveCaretLineUp(this.overlayVisible, 908269233);
                  }
                  return true;
               case 99:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     TextEditor.scrollDownOf(editor, (byte)100);
                  } else {
                     editor.moveCaretLineDown(this.overlayVisible, 150716395);
                  }
                  return true;
               // Key 101 deletes forward, by word in edit mode and by character otherwise.
               case 101:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.deleteWordForwardChecked(1514732049);
                  } else {
                     editor.deleteForward(829548908);
                  }
                  return true;
               // Keys 102 and 103 jump to the start or end of the whole text in edit mode, and to
               // the line start or end otherwise.
               case 102:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.moveCaretToStartChecked(this.overlayVisible, 121246742);
                  } else {
                     editor.moveCaretLineStartChecked(this.overlayVisible, -1273914963);
                  }
                  return true;
               case 103:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.moveCaretEndChecked(this.overlayVisible, -1740984817);
                  } else {
                     editor.moveCaretLineEndChecked(this.overlayVisible, (short)-23994);
                  }
                  return true;
               // Keys 104 and 105 move the caret to the top or bottom of the view in edit mode,
               // and page up or down otherwise.
               case 104:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.moveCaretViewTop(this.overlayVisible, -1908310262);
                  } else {
                     TextEditor.pageUpOf(editor, this.overlayVisible, 1679017136);
                  }
                  return true;
               case 105:
                  if(this.editMode) {
                     if(guard != -1545243217) {
                        throw new IllegalStateException();
                     }

                     editor.moveCaretViewBottom(this.overlayVisible, -769708368);
                  } else {
                     TextEditor.pageDownOf(editor, this.overlayVisible, -1530249351);
                  }
                  return true;
               // A key not in the table is reported as unhandled, so no markNotified follows.
               default:
                  return false;
               }
            }

            if(guard != -1545243217) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.az(" + ')');
      }
   }

   /**
    * Follows the same detach steps as closeSession, with only the constants passed to the helpers
    * different.
    */
   public void releaseSession() {
      if(null != this.session) {
         InputRecord ev = Actor2.getRecord(this.session, (byte)34);
         Actor2 prev = this.session;
         this.session = null;
         if(null != ev) {
            if(ev.editor.isBlinkingStatic2((byte)87) && ev.toggleArgs != null) {
               ScriptEventImpl event = new ScriptEventImpl();
               ScriptEventImpl.assignSourceOf(event, prev, 751684833);
               event.setArgumentsChecked(ev.toggleArgs, -1432881358);
               Network.getInstance((byte)31).addLast(event);
            }

            TextEditor.setActiveOf(ev.editor, false, (byte)-25);
         }
      }
   }

   /**
    * Follows the same detach steps as closeSession.
    */
   public void stopSession() {
      if(null != this.session) {
         InputRecord ev = Actor2.getRecord(this.session, (byte)122);
         Actor2 prev = this.session;
         this.session = null;
         if(null != ev) {
            if(ev.editor.isBlinkingStatic2((byte)125) && ev.toggleArgs != null) {
               ScriptEventImpl event = new ScriptEventImpl();
               ScriptEventImpl.assignSourceOf(event, prev, 751684833);
               event.setArgumentsChecked(ev.toggleArgs, -87134383);
               Network.getInstance((byte)-2).addLast(event);
            }

            TextEditor.setActiveOf(ev.editor, false, (byte)-112);
         }
      }
   }

   /**
    * Follows the same steps as attachSession: reset if the actor differs, queue a toggle event
    * when isBlinkingStatic2 is false and toggle arguments exist, then activate the editor. A null
    * actor clears the session.
    */
   public void setSession(Actor2 npc) {
      if(null != npc) {
         if(this.session != npc) {
            resetSession(this, (byte)0);
            this.session = npc;
         }

         InputRecord ev = Actor2.getRecord(npc, (byte)121);
         if(null != ev) {
            if(!ev.editor.isBlinkingStatic2((byte)76) && ev.toggleArgs != null) {
               ScriptEventImpl event = new ScriptEventImpl();
               ScriptEventImpl.assignSourceOf(event, npc, 751684833);
               event.setArgumentsChecked(ev.toggleArgs, 1963599731);
               Network.getInstance((byte)-78).addLast(event);
            }

            TextEditor.setActiveOf(ev.editor, true, (byte)-14);
         }
      } else {
         resetSession(this, (byte)0);
      }

   }

   static InterpolationMode loadFallback(int page, int guard) {
      try {
         // Looks up an InterpolationMode by the page value among all enum constants. A null result
         // means no constant matched.
         InterpolationMode fallback = (InterpolationMode)ObjectLookup.findById(InterpolationMode.values(), page);
         if(fallback == null) {
            if(guard != -710112431) {
               throw new IllegalStateException();
            }

            // A missing registry entry is replaced by InterpolationMode.DEFAULT instead of being
            // returned as null. A guard other than -710112431 throws on that path instead.
            fallback = InterpolationMode.DEFAULT;
         }

         return fallback;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.ac(" + ')');
      }
   }

   /**
    * Removes every entry by clearing the range from 0 to the current size. For an empty list the
    * range is 0 to 0.
    */
   public static void clearAll(EntryList self) {
      self.removeRange(0, self.entries.size(), -834240310);
   }

   @Override
   public boolean testFlagE(int fc) {
      // With no session there is nothing to edit, so the key is not consumed.
      if(null == this.session) {
         return false;
      } else {
         // The session's TileAttributes decide both which keys are acted on and which are
         // consumed. A null attributes object consumes nothing.
         TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-32);
         if(attributes == null) {
            return false;
         } else {
            // Keys 81 and 82 act as held modifiers: a press sets overlayVisible or editMode here,
            // and testFlagD, testFlagC, testFlagB and testIntPair clear them. Other
            // accepted keys go to dispatchCommand.
            if(attributes.acceptsKey(fc, 1175930653)) {
               switch(fc) {
               case 81:
                  this.overlayVisible = true;
                  break;
               case 82:
                  this.editMode = true;
                  break;
               default:
                  // The session is marked as notified only when the table reports the key handled,
                  // so a key outside the table, or a disabled editor, leaves it unmarked.
                  if(this.dispatchCommand(fc, -1545243217)) {
                     ScriptUtils.markNotified(this.session, (byte)2);
                  }
               }
            }

            // Whether the key is consumed comes from consumesKey alone, independent of whether an
            // action ran. A key can be acted on and still pass through to other handlers.
            return attributes.consumesKey(fc, (byte)93);
         }
      }
   }

   /**
    * Processes key presses exactly as testFlagE does: modifiers 81 and 82 set their flags, other
    * accepted keys go through dispatchCommand, and consumesKey decides the result.
    */
   @Override
   public boolean testFlagA(int fc) {
      if(null == this.session) {
         return false;
      } else {
         TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-82);
         if(attributes == null) {
            return false;
         } else {
            if(attributes.acceptsKey(fc, -1526222957)) {
               switch(fc) {
               case 81:
                  this.overlayVisible = true;
                  break;
               case 82:
                  this.editMode = true;
                  break;
               default:
                  if(this.dispatchCommand(fc, -1545243217)) {
                     ScriptUtils.markNotified(this.session, (byte)2);
                  }
               }
            }

            return attributes.consumesKey(fc, (byte)-15);
         }
      }
   }

   @Override
   public boolean testInt(int fc) {
      if(null == this.session) {
         return false;
      } else {
         TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-3);
         if(attributes == null) {
            return false;
         } else {
            if(attributes.acceptsKey(fc, 1653660977)) {
               switch(fc) {
               case 81:
                  this.overlayVisible = true;
                  break;
               case 82:
                  this.editMode = true;
                  break;
               default:
                  if(this.dispatchCommand(fc, -1545243217)) {
                     ScriptUtils.markNotified(this.session, (byte)2);
                  }
               }
            }

            return attributes.consumesKey(fc, (byte)-31);
         }
      }
   }

   /**
    * Release handler: key 81 clears overlayVisible and key 82 clears editMode. Other keys are
    * ignored, and it always returns false, so a release is never consumed.
    */
   @Override
   public boolean testFlagD(int fc) {
      switch(fc) {
      case 81:
         this.overlayVisible = false;
         break;
      case 82:
         this.editMode = false;
      }

      return false;
   }

   /**
    * Same release handling as testFlagD.
    */
   @Override
   public boolean testFlagC(int fc) {
      switch(fc) {
      case 81:
         this.overlayVisible = false;
         break;
      case 82:
         this.editMode = false;
      }

      return false;
   }

   /**
    * Same release handling as testFlagD.
    */
   @Override
   public boolean testFlagB(int fc) {
      switch(fc) {
      case 81:
         this.overlayVisible = false;
         break;
      case 82:
         this.editMode = false;
      }

      return false;
   }

   @Override
   public boolean testBoolean(boolean flag, int fc) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.av(" + ')');
      }
   }

   @Override
   public boolean testBooleanB(boolean flag) {
      return false;
   }

   @Override
   public boolean testBooleanC(boolean flag) {
      return false;
   }

   @Override
   public boolean testBooleanD(boolean flag) {
      return false;
   }

   /**
    * Release handling like testFlagD; fd is not consulted. A runtime failure is wrapped by
    * SolverMode.decorateException.
    */
   @Override
   public boolean testIntPair(int fc, int fd) {
      try {
         switch(fc) {
         case 81:
            this.overlayVisible = false;
            break;
         case 82:
            this.editMode = false;
         }

         return false;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.ab(" + ')');
      }
   }

   /**
    * Applies the same key table as dispatchCommand, with no guard argument and no exception
    * wrapping. A missing session or editor, or a disabled editor, returns false.
    */
   boolean dispatchKey(int fc) {
      if(null != this.session) {
         TextEditor editor = this.session.getEditor(1421661612);
         if(null != editor && editor.isEnabled((byte)0)) {
            switch(fc) {
            case 13:
               resetSession(this, (byte)0);
               return true;
            case 48:
               if(this.editMode) {
                  editor.selectAllText(1752759867);
               }
               return true;
            case 65:
               if(this.editMode) {
                  editor.cutToClipboard(ClipboardHelper.getClipboard((byte)-26), (byte)-52);
               }
               return true;
            case 66:
               if(this.editMode) {
                  editor.copyIfSelected(ClipboardHelper.getClipboard((byte)-29), -1660040033);
               }
               return true;
            case 67:
               if(this.editMode) {
                  editor.pasteFromClipboard(ClipboardHelper.getClipboard((byte)-64), (byte)100);
               }
               return true;
            // Key 84: a line limit of 0 always inserts a line feed. A nonzero limit inserts one
            // only with overlayVisible set and hasMultipleLinesOf true. Otherwise it submits
            // submitArgs and detaches.
            case 84:
               if(editor.getLineLimit() == 0) {
                  editor.insertTextAt(10, 846992585);
               } else if(this.overlayVisible && TextEditor.hasMultipleLinesOf(editor, -923342161)) {
                  editor.insertTextAt(10, -1216813900);
               } else {
                  InputRecord record = Actor2.getRecord(this.session, (byte)51);
                  ScriptEventImpl event = new ScriptEventImpl();
                  ScriptEventImpl.assignSourceOf(event, this.session, 751684833);
                  event.setArgumentsChecked(record.submitArgs, -1863707058);
                  Network.getInstance((byte)97).addLast(event);
                  // Detaching must come after assignSourceOf, which still reads this.session as
                  // the event source.
                  resetSession(this, (byte)0);
               }
               return true;
            case 85:
               if(this.editMode) {
                  editor.deleteWordBackward(2075940894);
               } else {
                  TextEditor.deleteBackwardOf(editor, 1312723299);
               }
               return true;
            case 96:
               if(this.editMode) {
                  editor.moveCaretWordStart(this.overlayVisible, -1811019482);
               } else {
                  editor.moveCaretBack(this.overlayVisible, -3618200);
               }
               return true;
            case 97:
               if(this.editMode) {
                  TextEditor.moveCaretWordEndOf(editor, this.overlayVisible, (byte)120);
               } else {
                  editor.moveCaretForward(this.overlayVisible, 1219669228);
               }
               return true;
            case 98:
               if(this.editMode) {
                  TextEditor.scrollUpOf(editor, -1150733838);
               } else {
                  editor.moveCaretLineUp(this.overlayVisible, 573029276);
               }
               return true;
            case 99:
               if(this.editMode) {
                  TextEditor.scrollDownOf(editor, (byte)43);
               } else {
                  editor.moveCaretLineDown(this.overlayVisible, 150716395);
               }
               return true;
            case 101:
               if(this.editMode) {
                  editor.deleteWordForwardChecked(731372999);
               } else {
                  editor.deleteForward(829548908);
               }
               return true;
            case 102:
               if(this.editMode) {
                  editor.moveCaretToStartChecked(this.overlayVisible, 391094896);
               } else {
                  editor.moveCaretLineStartChecked(this.overlayVisible, 102758427);
               }
               return true;
            case 103:
               if(this.editMode) {
                  editor.moveCaretEndChecked(this.overlayVisible, -1894462888);
               } else {
                  editor.moveCaretLineEndChecked(this.overlayVisible, (short)-20979);
               }
               return true;
            case 104:
               if(this.editMode) {
                  editor.moveCaretViewTop(this.overlayVisible, -2145960804);
               } else {
                  TextEditor.pageUpOf(editor, this.overlayVisible, 889631020);
               }
               return true;
            case 105:
               if(this.editMode) {
                  editor.moveCaretViewBottom(this.overlayVisible, 1602976173);
               } else {
                  TextEditor.pageDownOf(editor, this.overlayVisible, -1530249351);
               }
               return true;
            default:
               return false;
            }
         }
      }

      return false;
   }

   /**
    * Static detach used before every session switch. With guard 0 it follows the same steps as
    * closeSession; a nonzero guard makes it throw, or return before queuing an event.
    */
   public static void resetSession(SessionController self, byte guard) {
      if(self == null) {
         self.reset(guard);
      }

      try {
         // With guard 0 and no session, this does nothing. A nonzero guard throws at the end
         // instead.
         if(null != self.session) {
            InputRecord ev = Actor2.getRecord(self.session, (byte)76);
            Actor2 prev = self.session;
            // The field is cleared before the event and deactivation, so later calls see no
            // session; prev keeps the actor as the event source.
            self.session = null;
            if(null != ev) {
               if(ev.editor.isBlinkingStatic2((byte)37)) {
                  if(guard != 0) {
                     throw new IllegalStateException();
                  }

                  if(ev.toggleArgs != null) {
                     if(guard != 0) {
                        return;
                     }

                     ScriptEventImpl event = new ScriptEventImpl();
                     ScriptEventImpl.assignSourceOf(event, prev, 751684833);
                     event.setArgumentsChecked(ev.toggleArgs, -1728407459);
                     Network.getInstance((byte)4).addLast(event);
                  }
               }

               // The editor is deactivated after any event is queued, and also when the toggle
               // arguments are null.
               TextEditor.setActiveOf(ev.editor, false, (byte)-4);
            } else if(guard != 0) {
               throw new IllegalStateException();
            }

            return;
         }

         if(guard != 0) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.ao(" + ')');
      }

   }

   /**
    * Same attach logic as attachSession, except that a guard other than -958731397 throws, or
    * returns before activation, along the non-null path. A null actor detaches through
    * resetSession, which does not check this guard.
    */
   public void bindSession(Actor2 npc, int guard) {
      try {
         if(null != npc) {
            if(guard != -958731397) {
               throw new IllegalStateException();
            }

            // Replacing a different actor resets the old one first, so its editor is deactivated
            // before the field points at npc.
            if(this.session != npc) {
               if(guard != -958731397) {
                  throw new IllegalStateException();
               }

               resetSession(this, (byte)0);
               this.session = npc;
            }

            InputRecord ev = Actor2.getRecord(npc, (byte)125);
            if(null != ev) {
               if(guard != -958731397) {
                  throw new IllegalStateException();
               }

               // The event is queued only when isBlinkingStatic2 is false and toggleArgs exist.
               // The editor is then activated in either case.
               if(!ev.editor.isBlinkingStatic2((byte)118)) {
                  if(guard != -958731397) {
                     return;
                  }

                  if(ev.toggleArgs != null) {
                     if(guard != -958731397) {
                        throw new IllegalStateException();
                     }

                     ScriptEventImpl event = new ScriptEventImpl();
                     ScriptEventImpl.assignSourceOf(event, npc, 751684833);
                     event.setArgumentsChecked(ev.toggleArgs, 342149055);
                     Network.getInstance((byte)-24).addLast(event);
                  }
               }

               TextEditor.setActiveOf(ev.editor, true, (byte)-70);
            }

            return;
         }

         resetSession(this, (byte)0);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.aq(" + ')');
      }

   }

   /**
    * Character handler. The character must be typable, the session and an enabled editor must
    * exist, and attributes must be present; otherwise it returns false.
    */
   @Override
   public boolean testCharB(char cc) {
      if(null == this.session) {
         return false;
      } else if(!DefinitionRegistry.isTypable(cc, -1253436804)) {
         return false;
      } else {
         TextEditor editor = this.session.getEditor(1466780456);
         if(null != editor && editor.isEnabled((byte)0)) {
            TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-111);
            if(null == attributes) {
               return false;
            } else {
               // The session is marked notified only when attributes accept the character and
               // insertTextAt reports success. Because of the short-circuit, a rejected character
               // is never inserted.
               if(attributes.acceptsChar(cc, (byte)89) && editor.insertTextAt(cc, -1561711725)) {
                  ScriptUtils.markNotified(this.session, (byte)2);
               }

               // Whether the character is consumed depends only on consumesChar, even when nothing
               // was inserted.
               return attributes.consumesChar(cc, -915188451);
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Same character handling as testCharB.
    */
   @Override
   public boolean testCharC(char cc) {
      if(null == this.session) {
         return false;
      } else if(!DefinitionRegistry.isTypable(cc, 2091243584)) {
         return false;
      } else {
         TextEditor editor = this.session.getEditor(1636119165);
         if(null != editor && editor.isEnabled((byte)0)) {
            TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-90);
            if(null == attributes) {
               return false;
            } else {
               if(attributes.acceptsChar(cc, (byte)47) && editor.insertTextAt(cc, 381967842)) {
                  ScriptUtils.markNotified(this.session, (byte)2);
               }

               return attributes.consumesChar(cc, -387893398);
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public boolean testIntShort(int fc, short guard) {
      try {
         if(null == this.session) {
            if(guard == 16384) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-61);
            if(attributes == null) {
               if(guard == 16384) {
                  throw new IllegalStateException();
               } else {
                  return false;
               }
            } else {
               if(attributes.acceptsKey(fc, -334351263)) {
                  if(guard == 16384) {
                     throw new IllegalStateException();
                  }

                  switch(fc) {
                  case 81:
                     this.overlayVisible = true;
                     break;
                  case 82:
                     this.editMode = true;
                     break;
                  default:
                     if(this.dispatchCommand(fc, -1545243217)) {
                        if(guard == 16384) {
                           throw new IllegalStateException();
                        }

                        ScriptUtils.markNotified(this.session, (byte)2);
                     }
                  }
               }

               return attributes.consumesKey(fc, (byte)-95);
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.al(" + ')');
      }
   }

   /**
    * Same character handling as testCharB.
    */
   @Override
   public boolean testCharD(char cc) {
      if(null == this.session) {
         return false;
      } else if(!DefinitionRegistry.isTypable(cc, 1179771591)) {
         return false;
      } else {
         TextEditor editor = this.session.getEditor(2006510868);
         if(null != editor && editor.isEnabled((byte)0)) {
            TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-25);
            if(null == attributes) {
               return false;
            } else {
               if(attributes.acceptsChar(cc, (byte)55) && editor.insertTextAt(cc, -622953697)) {
                  ScriptUtils.markNotified(this.session, (byte)2);
               }

               return attributes.consumesChar(cc, 571579074);
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Same character handling as testCharB.
    */
   @Override
   public boolean testCharE(char cc) {
      if(null == this.session) {
         return false;
      } else if(!DefinitionRegistry.isTypable(cc, -1251748712)) {
         return false;
      } else {
         TextEditor editor = this.session.getEditor(2065815554);
         if(null != editor && editor.isEnabled((byte)0)) {
            TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-98);
            if(null == attributes) {
               return false;
            } else {
               if(attributes.acceptsChar(cc, (byte)62) && editor.insertTextAt(cc, -1969812397)) {
                  ScriptUtils.markNotified(this.session, (byte)2);
               }

               return attributes.consumesChar(cc, 274231052);
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public boolean testChar(char cc, byte guard) {
      try {
         if(null == this.session) {
            if(guard > 0) {
               return false;
            } else {
               throw new IllegalStateException();
            }
         } else if(!DefinitionRegistry.isTypable(cc, -2043355640)) {
            if(guard > 0) {
               return false;
            } else {
               throw new IllegalStateException();
            }
         } else {
            TextEditor editor = this.session.getEditor(1592884050);
            if(null != editor && editor.isEnabled((byte)0)) {
               TileAttributes attributes = Actor2.getAttributes(this.session, (byte)-40);
               if(null == attributes) {
                  if(guard > 0) {
                     return false;
                  } else {
                     throw new IllegalStateException();
                  }
               } else {
                  if(attributes.acceptsChar(cc, (byte)88) && editor.insertTextAt(cc, -1223245402)) {
                     // The guard is also checked after a successful insertion, so markNotified
                     // runs only for a positive guard.
                     if(guard > 0) {
                        ScriptUtils.markNotified(this.session, (byte)2);
                     } else {
                        throw new IllegalStateException();
                     }
                  }

                  return attributes.consumesChar(cc, -803839082);
               }
            } else {
               if(null != editor && guard <= 0) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.ac(" + ')');
      }
   }

   /**
    * Follows the same detach steps as closeSession.
    */
   public void terminateSession() {
      if(null != this.session) {
         InputRecord ev = Actor2.getRecord(this.session, (byte)99);
         Actor2 prev = this.session;
         this.session = null;
         if(null != ev) {
            if(ev.editor.isBlinkingStatic2((byte)4) && ev.toggleArgs != null) {
               ScriptEventImpl event = new ScriptEventImpl();
               ScriptEventImpl.assignSourceOf(event, prev, 751684833);
               event.setArgumentsChecked(ev.toggleArgs, -244706051);
               Network.getInstance((byte)97).addLast(event);
            }

            TextEditor.setActiveOf(ev.editor, false, (byte)-77);
         }
      }
   }

   /**
    * Static accessor for the session field. It gives the same result as getSession on the instance
    * passed in.
    */
   public static Actor2 sessionOf(SessionController controller) {
      return controller.session;
   }

   /**
    * Instance form of resetSession with the same guard handling. A guard of 0 detaches the session
    * and deactivates its editor, and a nonzero guard throws or returns early on the event path.
    */
   public void reset(byte guard) {
      try {
         if(null != this.session) {
            InputRecord ev = Actor2.getRecord(this.session, (byte)76);
            Actor2 prev = this.session;
            this.session = null;
            if(null != ev) {
               if(ev.editor.isBlinkingStatic2((byte)37)) {
                  if(guard != 0) {
                     throw new IllegalStateException();
                  }

                  if(ev.extraArgs != null) {
                     if(guard != 0) {
                        return;
                     }

                     ScriptEventImpl event = new ScriptEventImpl();
                     ScriptEventImpl.assignSourceOf(event, prev, 751684833);
                     event.setArgumentsChecked(ev.toggleArgs, -1728407459);
                     Network.getInstance((byte)4).addLast(event);
                  }
               }

               TextEditor.setActiveOf(ev.editor, false, (byte)-4);
            } else if(guard != 0) {
               throw new IllegalStateException();
            }

            return;
         }

         if(guard != 0) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "kf.ao(" + ')');
      }

   }
}
