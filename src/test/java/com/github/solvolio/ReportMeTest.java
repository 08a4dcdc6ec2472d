/*
 * Runs the report plug-in end to end: each test builds an org.bukkit.Server on a temporary folder,
 * feeds it text lines and compares what it printed. start or reported must run first, since run
 * uses the server they create. A line is join NAME PERMISSIONS, chat NAME TEXT (a leading slash
 * sends a command), click NAME SLOT or console COMMAND. All but two tests switch evidence off in
 * the copied config.yml, so a report needs no follow-up chat line.
 */
package com.github.solvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Loads ReportMe through the stand-in server from its plugin.yml, as the start does, and reads what players and console get.
public class ReportMeTest {

	/**
	 * A join line that gives Mod permissions to see reports, kick, ban, teleport and use staff
	 * chat.
	 */
	private static final String STAFF = "join Mod reportme.seereports reportme.report.kick reportme.report.ban reportme.report.tp reportme.staffchat";
	/**
	 * Mod opens Reports and clicks slot 0, the first report's head, which opens its Manage window;
	 * the trailing newline lets a test append more lines.
	 */
	private static final String MANAGE = "chat Mod /reports\nclick Mod 0\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private String run(String lines) {
		out.reset();
		// Several lines are passed joined by newlines; a trailing newline adds no empty line,
		// since split drops trailing empty strings.
		for (String line : lines.split("\n")) {
			server.line(line);
		}
		return out.toString();
	}

	/**
	 * With useEvidence false the edited config is written before the server exists, so the plug-in
	 * reads it; with true no file is written and the plug-in creates the default itself, which the
	 * first test compares byte for byte.
	 */
	private void start(boolean useEvidence) throws Exception {
		if (!useEvidence) {
			File config = new File(folder.getRoot(), "plugins/ReportMe/config.yml");
			config.getParentFile().mkdirs();
			String defaults = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), "UTF-8");
			Files.write(config.toPath(), defaults.replace("useevidence: true", "useevidence: false").getBytes("UTF-8"));
		}
		// The constructor loads and enables the plug-in at once, so the config must already be in
		// place.
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
	}

	// Alice has reported Bob; Mod is staff and Helper only sees reports.
	private void reported(String bobsPermissions) throws Exception {
		start(false);
		// Bob's permissions vary so a test can add reportme.bypass.ban; the one report, on Bob,
		// sits in slot 0 of Reports.
		run("join Alice reportme.report\njoin Bob " + bobsPermissions + "\n" + STAFF + "\njoin Helper reportme.seereports\n"
				+ "chat Alice /report Bob spamming in chat");
	}

	@Test
	public void startRegistersCommandsAndWritesTheDefaultConfig() throws Exception {
		start(true);
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), "UTF-8"),
				new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/ReportMe/config.yml").toPath()), "UTF-8"));
		assertEquals("[console] You must be a player to use this command!\n[console] You must be a player to use this command!\n"
				+ "[console] CONSOLE SUPPORT COMING SOON\n", run("console report Bob x\nconsole reports\nconsole staffchat"));
	}

	@Test
	public void reportNotifiesStaffAndAddsAHead() throws Exception {
		start(false);
		String said = run("join Alice reportme.report\njoin Carol reportme.report\n" + STAFF + "\nchat Alice /report Bob spamming in chat");
		assertTrue(said, said.contains("[Mod] hears NOTE_PLING\n[Mod] [REPORT] Alice has just sent a report!\n[Mod] There is now 1 report to be checked!\n"));
		assertTrue(run("chat Carol /report Dave griefing").contains("[Mod] There are now 2 reports to be checked!"));
		said = run("chat Mod /reports");
		// Heads are listed in report order from slot 0; the ReportID is matched as any four digits
		// rather than one fixed value.
		assertTrue(said, said.matches("(?s)\\[Mod\\] opens Reports\n  0: Bob \\| ReportID: \\d{4} \\|   \\| Reason: spamming in chat  \\| Reported By: Alice\n"
				+ "  1: Dave \\| ReportID: \\d{4} \\|   \\| Reason: griefing  \\| Reported By: Carol\n"));
		// Reports 3 to 54 bring the total to 54; the next report then prints nothing at all, to
		// the reporter or to staff.
		for (int i = 3; i <= 54; i++) {
			run("chat Carol /report Dave griefing");
		}
		assertEquals("", run("chat Carol /report Dave griefing"));
	}

	@Test
	public void reportAsksForEvidenceAndKeepsItOutOfChat() throws Exception {
		start(true);
		run("join Alice reportme.report\njoin Carol reportme.report\n" + STAFF);
		assertTrue(run("chat Alice /report Bob hacking").contains("[Alice]     Type in a link to evidence if you have some!"));
		// Carol starts a report before Alice answers, so each player's pending answer must be kept
		// apart.
		run("chat Carol /report Dave spam");
		String said = run("chat Alice http://proof");
		assertTrue(said, said.contains("[Alice] Thanks for your report! It will be handled Shortly!"));
		// The evidence line's chat event is cancelled, so no player sees it as ordinary chat.
		assertFalse(said, said.contains("<Alice>"));
		run("chat Carol no");
		said = run("chat Mod /reports");
		assertTrue(said, said.contains("0: Bob | ReportID: ") && said.contains("Evidence: http://proof |   | Reason: hacking  | Reported By: Alice"));
		assertTrue(said, said.contains("1: Dave | ReportID: ") && said.contains("Evidence: None |   | Reason: spam  | Reported By: Carol"));
		assertTrue(run("click Mod 0\nclick Mod 2").endsWith("[Mod] http://proof\n"));
	}

	@Test
	public void reportRefusesMistakes() throws Exception {
		start(false);
		run("join Alice reportme.report\njoin Bob\n" + STAFF);
		assertEquals("[Alice] You need to specify a Player and a Reason!\n[Alice] Try: /report (Player) <Reason>\n"
				+ "[Alice] You need to specify a Reason!\n[Alice] Try: /report (Player) <Reason>\n"
				+ "[Bob] You dont have permission for this command!\n", run("chat Alice /report\nchat Alice /report Bob\nchat Bob /report Alice spam"));
	}

	@Test
	public void reportsOpensOnlyForStaff() throws Exception {
		reported("");
		assertEquals("[Bob] You dont have permission to see reports!\n", run("chat Bob /reports"));
		assertTrue(run("chat Helper /reports").startsWith("[Helper] opens Reports\n  0: Bob | ReportID: "));
	}

	@Test
	public void staffChatReachesOnlyStaff() throws Exception {
		reported("");
		// While staff chat is on, Mod's plain chat reaches only reportme.staffchat holders, so
		// Helper and Alice print nothing.
		assertEquals("[Mod] Staff Chat Enabled!\n[Mod] [Staff] Mod: hi\n[Mod] Staff Chat Disabled!\n",
				run("chat Mod /staffchat\nchat Mod hi\nchat Mod /staffchat"));
		assertTrue(run("chat Mod hi").contains("[Alice] <Mod> hi"));
		assertEquals("[Alice] You dont have permission to use StaffChat!\n", run("chat Alice /staffchat"));
	}

	@Test
	public void headOpensManage() throws Exception {
		reported("");
		// Manage puts buttons in slots 0 to 6 and Cancel in 8, leaving 7 empty; Reports is closed
		// before Manage opens.
		assertTrue(run(MANAGE).endsWith("[Mod] closes Reports\n[Mod] opens Manage Bob\n  0: Reason: spamming in chat  | \n  1: Reported By: Alice | \n"
				+ "  2: Evidence | Click here to get the Proof!\n  3: Remove This Report! | \n  4: Kick this player! | \n  5: Ban this player! | \n"
				+ "  6: Teleport to this player! | \n  8: Cancel | \n"));
	}

	@Test
	public void clicksOnNoItemDoNothing() throws Exception {
		reported("");
		run("chat Mod /reports");
		// Slot -999 gives a null current item; slot 7 of Manage and slots 0 and 7 of Kick hold
		// air; none prints anything.
		assertEquals("", run("click Mod -999"));
		run("click Mod 0");
		assertEquals("", run("click Mod 7"));
		run("click Mod 4");
		assertEquals("", run("click Mod 0\nclick Mod 7"));
	}

	@Test
	public void removeTakesTheReportOut() throws Exception {
		reported("");
		// Each reportme.seereports holder is told, Helper before Mod because the server keeps
		// players in name order, and the count falls to 0.
		assertTrue(run(MANAGE + "click Mod 3").endsWith("[Helper] [REPORT] Mod has just removed a report!\n[Helper] There are now 0 reports to be checked!\n"
				+ "[Mod] [REPORT] Mod has just removed a report!\n[Mod] There are now 0 reports to be checked!\n[Mod] closes Manage Bob\n"));
		assertEquals("[Mod] opens Reports\n", run("chat Mod /reports"));
	}

	@Test
	public void kickShowsTheOptionsInUseAndKicks() throws Exception {
		reported("");
		assertTrue(run(MANAGE + "click Mod 4").endsWith("[Mod] opens Kick Bob\n  1: Hacking | \n  2: Spamming | \n  3: Advertising | \n"
				+ "  4: Griefing | \n  5: Custom | \n  8: Cancel | \n"));
		assertTrue(run("click Mod 2").startsWith("Bob was kicked: Spamming\n"));
	}

	@Test
	public void customKickTakesTheNextChatLine() throws Exception {
		reported("");
		// Custom prompts Mod in chat, and Mod's next chat line is taken for the reason.
		assertTrue(run(MANAGE + "click Mod 4\nclick Mod 5").contains("[Mod]    Type a reason for kicking this player!"));
		assertEquals("[Mod] Kick Canceled!\n", run("chat Mod cancel"));
		run(MANAGE + "click Mod 4\nclick Mod 5");
		assertEquals("Bob was kicked: go away\n", run("chat Mod go away"));
	}

	@Test
	public void banRunsTheBanCommandUnlessBypassed() throws Exception {
		reported("");
		// The plug-in bans by having the console run ban NAME REASON - banned by STAFF, using the
		// report's reason; the server only prints such commands.
		assertTrue(run(MANAGE + "click Mod 5").endsWith("console ran: ban Bob spamming in chat  - banned by Mod\n[Mod] closes Manage Bob\n"));
		reported("reportme.bypass.ban");
		assertTrue(run(MANAGE + "click Mod 5").endsWith("[Mod] You cant ban this player!\n[Mod] closes Manage Bob\n"));
	}

	@Test
	public void buttonsOnATargetWhoIsOffline() throws Exception {
		reported("");
		// Zed never joins, so each button acts on a player who is offline.
		String manage = "chat Alice /report Zed hacking\nchat Mod /reports\nclick Mod 1\nclick Mod ";
		assertTrue(run(manage + 5).endsWith("console ran: ban Zed hacking  - banned by Mod\n[Mod] closes Manage Zed\n"));
		assertTrue(run(manage + 6).endsWith("  8: Cancel | \n[Mod] closes Manage Zed\n"));
		assertTrue(run(manage + "4\nclick Mod 1").endsWith("[Mod] closes Kick Zed\n"));
		run(manage + "4\nclick Mod 5");
		// A custom reason for an offline target prints nothing.
		assertEquals("", run("chat Mod go away"));
	}

	@Test
	public void teleportMovesStaffToTheTarget() throws Exception {
		reported("");
		// Players join at x = 10 times their join order, so Bob, second, stands at 20 and Dave,
		// fifth, at 50; Mod2 manages Dave's report in slot 1 while Mod manages Bob's.
		run("join Dave\njoin Mod2 reportme.seereports reportme.report.tp\nchat Alice /report Dave spam\nchat Mod2 /reports\nclick Mod2 1\n" + MANAGE);
		assertEquals("[Mod2] teleported to 50.0 64.0 0.0\n[Mod2] closes Manage Dave\n", run("click Mod2 6"));
		assertTrue(run("click Mod 6").endsWith("[Mod] teleported to 20.0 64.0 0.0\n[Mod] closes Manage Bob\n"));
	}

	@Test
	public void manageButtonsNeedTheirPermission() throws Exception {
		reported("");
		// Helper can open Manage with reportme.seereports alone, but every action button is
		// refused.
		String manage = "chat Helper /reports\nclick Helper 0\nclick Helper ";
		assertTrue(run(manage + 3).contains("[Helper] You dont have permission to remove reports!"));
		assertTrue(run(manage + 4).contains("[Helper] You dont have permission to kick reported players!"));
		assertTrue(run(manage + 5).contains("[Helper] You dont have permission to ban reported players!"));
		assertTrue(run(manage + 6).contains("[Helper] You dont have permission to teleport to reported players!"));
		assertTrue(run("chat Mod /reports").contains("0: Bob"));
	}
}
