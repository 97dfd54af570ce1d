/**
 * TriggerCondition uses testIntShort, testIntPair, testChar and testBoolean for its condition
 * types 1 to 4.
 */
public interface ConditionTester {
   boolean testInt(int var1);

   boolean testIntPair(int var1, int var2);

   boolean testChar(char var1, byte var2);

   boolean testBoolean(boolean var1, int var2);

   boolean testFlagA(int var1);

   boolean testFlagB(int var1);

   boolean testFlagC(int var1);

   boolean testFlagD(int var1);

   boolean testCharB(char var1);

   boolean testBooleanB(boolean var1);

   boolean testCharC(char var1);

   boolean testIntShort(int var1, short var2);

   boolean testCharD(char var1);

   boolean testCharE(char var1);

   boolean testBooleanC(boolean var1);

   boolean testBooleanD(boolean var1);

   boolean testFlagE(int var1);
}
