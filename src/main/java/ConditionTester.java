/**
 * Declares the predicates a condition is checked against. TriggerCondition's dispatch calls
 * testIntShort, testIntPair, testChar and testBoolean by condition type, each with the stored
 * value and an extra argument.
 */
public interface ConditionTester {
   boolean testInt(int code);

   boolean testIntPair(int code, int guard);

   boolean testChar(char c, byte guard);

   boolean testBoolean(boolean focused, int guard);

   boolean testFlagA(int code);

   boolean testFlagB(int code);

   boolean testFlagC(int code);

   boolean testFlagD(int code);

   boolean testCharB(char c);

   boolean testBooleanB(boolean focused);

   boolean testCharC(char c);

   boolean testIntShort(int code, short guard);

   boolean testCharD(char c);

   boolean testCharE(char c);

   boolean testBooleanC(boolean focused);

   boolean testBooleanD(boolean focused);

   boolean testFlagE(int code);
}
