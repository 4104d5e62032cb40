/** ゲームで使う定数テーブル */
public interface GameData
{
	
	/**
	 * Thirty-seven entries: index 0 is 0, then 36 strictly rising values laid out in rows of
	 * twelve.
	 */
	public static final int levelKey[] = {0,
					1598,1670,1768,2979,3064,3175,3890,3945,4032,4981,5102,5263,
					6502,6625,6794,8364,8518,8716,9626,9746,9896,12253,12408,12609,
					14941,15097,15279,17083,17239,17411,19445,19631,19835,19953,19963,19971
		};
		public static final int enemyParams[] = {150,130,110,100,90,1000};
		
		public static final int enemyActCount[] = {0,0,1,1,1,2,2,2,3,3};
		public static final int enemyActParams[] = {0,11,5,3,2};
		public static final int enemyCost[] = {7,0,16,10,26,0,45,55};
		
	/**
	 * Ten entries that never rise: 100, 90 and 80 three times each, then 70.
	 */
	public static final int gameParams[] = {100,100,100,90,90,90,80,80,80,70};	
		
	public static final int monCount[] = {25,50,75,100,5,50,100};		
		public static final int player[] = {
				16,15,15,
				10,20,30,
				2,0,1,
				3,-300,-300,
				0,-10,-5,
				5,
				60,50,45,30,20,15,30,30,50,
				0,1000,2000
		};
		/**
		 * All six labels come from BaseCanvas.textStrings by position; entries 0 and 1 both use
		 * index 1.
		 */
		public static final String[] itemParametersPro = {
			BaseCanvas.textStrings[1],
			BaseCanvas.textStrings[1],
			BaseCanvas.textStrings[2],
			BaseCanvas.textStrings[3],
			BaseCanvas.textStrings[4],
			BaseCanvas.textStrings[5]
		};
		public static final int levelRevise[] = {-100,-40,10};
		public static final int foreShake[] = {0,6,6,4,10,2,12,5,17,4,23,5};
		public static final int rangeWidth[] = {0,32,62,93,124,152,183,189,195,201,224,247,270,291,314};
		public static final int animeItems[] = {
			25,25,15,20,15,0,45,40,0,40,35,0,110,0,0,15,100,0,30,0,0,80,0,0,60,0,0,35,50,0,55,0,0,40,35,40,50,20,0,30,15,55
		};
		public static final int baseRates[] = {50,50,50,50,50};
	
	public static final int buyItems[] = {10,11,8,16,17,20,14,20,20,35,27};
	/**
	 * Literal lines mixed with textStrings 6 to 10; index 1 is an empty string.
	 */
	public static final String gameCredits[] = {
		"Special Thanks",
		"",
		BaseCanvas.textStrings[6],
		BaseCanvas.textStrings[7],
		"player0001",
		BaseCanvas.textStrings[8],
		BaseCanvas.textStrings[9],
		BaseCanvas.textStrings[10],
		"and You..."
	};
	
	/**
	 * Each value is written as a product, so the stored ints are the results: 2*3*13 is 78 and
	 * 3*3*3*3 is 81. The table has fifteen entries.
	 */
	public static final int sequenceKey[] = {1*23,2*3*13,7*7,1*3,3*7,3*3*3*3,2*3*13,1*3,1*3,1*3,2*3*3,3*7,1*47,3*3*3*3,47};
	/**
	 * Fifteen names in order, so characterNames[i] is textStrings[11 + i].
	 */
	public static final String characterNames[] = {
		BaseCanvas.textStrings[11],
		BaseCanvas.textStrings[12],
		BaseCanvas.textStrings[13],
		BaseCanvas.textStrings[14],
		BaseCanvas.textStrings[15],
		BaseCanvas.textStrings[16],
		BaseCanvas.textStrings[17],
		BaseCanvas.textStrings[18],
		BaseCanvas.textStrings[19],
		BaseCanvas.textStrings[20],
		BaseCanvas.textStrings[21],
		BaseCanvas.textStrings[22],
		BaseCanvas.textStrings[23],
		BaseCanvas.textStrings[24],
		BaseCanvas.textStrings[25]
	};
	/**
	 * Twelve strictly rising entries from 0 to 44.
	 */
	public static final int offsetTable[] = {0,4,8,14,17,21,25,30,33,36,39,44};
}
