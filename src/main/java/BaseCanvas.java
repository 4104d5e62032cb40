/*
 * Holds the shared UI string table and a static init hook. The hook stores the GameScreen and
 * passes the given Graphics, then the screen's width and height, to GraphicsUtil. paint draws
 * nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class BaseCanvas extends Canvas {

	private static GameScreen display;
	/**
	 * Entries are read by position: GameData copies indices 1 to 25 into its item, credit and name
	 * tables, so inserting or reordering entries shifts those tables.
	 */
	public static String textStrings[] = {
		/* 0*/	"\ufeff恢复生命", "恢复生命", "增加活力", "获得奖励", "升级", "获得技能碎片",
		/* 6*/	"格斗用", "张三", "李四", "王五", "赵六", "林", "马克", "爪牙", "肯",
		/*15*/	"甘达", "克里斯", "K", "狗", "熊", "鸟", "金", "龙", "杰克", "由纪", "特鲁", "操作键",
		/*27*/	"右", "左", "熟练度", "难易程度选择", "选择对手", "[#]键:登录排名", "自己的排名", "[#]键:登录排名", "自己的排名",
		/*36*/	"任务:按[*]键冥想", "任务:按[0]键防御", "任务:防御状态下按[5、8]键使用反击", "任务:使用技能", "冥想",
				"防御", "反击", "技能",
		/*44*/	"任务:按[*]键使用冥想技能", "任务:按[0]键防御敌人的进攻", "任务:在防御状态下，找准敌人的攻击间隙按[5、8]键进行反击",
				"任务:使用技能",
		/*48*/	"1.是", "2.否", "连接中", "返回", "菜单", "音",
		/*54*/	"从现在的位置", "复活吗？", "(消耗35金币)", "保存游戏", "是", "否",
		/*60*/	"复活", "金币剩余:",
					"金币不足。",
					"选择“购买金币”",
					"可以补充金币。",
					"连接错误。"
	};

	public BaseCanvas() {
	}

	protected void paint(Graphics g) {
	}

	public static void init(JMM3 app, GameScreen disp, Graphics mg) {
		display = disp;
		GraphicsUtil.setGraphics(mg);
		GraphicsUtil.initialize();
		GraphicsUtil.setScreenSize(display.getWidth(),display.getHeight());
	}

}
