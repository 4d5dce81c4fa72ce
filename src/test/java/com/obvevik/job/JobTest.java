/*
 * Drives the job mod end to end: each test types console lines into Knot.run on its own temporary
 * world folder and compares the printed text. The run helper trims the start banner and the save
 * line, and two runs on one folder act as a server restart.
 */
package com.obvevik.job;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.Knot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobTest {
    private static final String MINER = "§a你现在是 Miner 了！\nResult 1\n";
    private static final String HAS_JOB = "error: 已有职业！请使用 /job change (需作弊)\nResult 0\n";

    @TempDir
    Path world;

    private String run(String... lines) {
        String out = Knot.run(List.of(lines), world);
        // Keeps the text after the first newline and before the last "Saved "; e.g.
        // "Started…\nResult 1\nSaved x\n" gives "Result 1\n".
        return out.substring(out.indexOf('\n') + 1, out.lastIndexOf("Saved "));
    }

    @Test
    void loadRegistersJobCommand() {
        assertEquals("Suggestions: [job]\n", run("suggest /j"));
    }

    @Test
    void chooseOnceAndRefusals() {
        // The console has no player, so choose returns 0 without a message; MINER succeeding shows
        // that job names ignore case.
        assertEquals("Result 0\nerror: 无效职业！可用: miner, warrior, farmer\nResult 0\n" + MINER + HAS_JOB,
                run("console /job choose miner", "/job choose wizard", "/job choose MINER", "/job choose farmer"));
    }

    @Test
    void changeNeedsOperatorAndJob() {
        assertEquals("error: Unknown or incomplete command: /job change miner\nerror: 你还没有职业！请先使用 /job choose\nResult 0\n"
                + MINER + "error: 无效职业！\nResult 0\n§a职业已更改为 Warrior\nResult 1\n",
                run("/job change miner", "op", "/job change miner", "/job choose miner", "/job change wizard", "/job change warrior"));
    }

    @Test
    void changeIsSuggestedToOperatorsOnly() {
        String all = "Suggestions: [miner, warrior, farmer]\n";
        // suggest drops nine characters, so the dispatcher sees "job change " and the empty last
        // word asks for the argument's suggestions.
        assertEquals(all + "Suggestions: []\n" + all, run("suggest /job choose ", "suggest /job change ", "op", "suggest /job change "));
    }

    @Test
    void jobSurvivesRestartAndDeathAndNoJobReadsBackAsNone() {
        // Refused for want of a job; the next run's successful choose shows that the saved value
        // reads back as no job.
        run("op", "/job change miner");
        assertEquals(MINER, run("/job choose miner"));
        assertEquals(HAS_JOB, run("die", "/job choose farmer"));
    }

    @Test
    void warriorAddsSwordBonusBeforeMultiplier() {
        // 6 with no job; a warrior at xp 20 deals (6 + 2) × 1.5 = 12 with a crit particle at y 65;
        // at xp 19 only the bonus applies, 6 + 2 = 8.
        assertEquals("The mob took 6.0 damage; health 14.0\n§a你现在是 Warrior 了！\nResult 1\nParticle crit at 2.0 65.0 0.0\n"
                + "The mob took 12.0 damage; health 2.0\nThe mob took 8.0 damage; health -6.0\n",
                run("hold diamond_sword", "xp 20", "attack 6", "/job choose warrior", "attack 6", "xp 19", "attack 6"));
    }

    @Test
    void minerGetsExtraDropsFromMineralsOnly() {
        assertEquals("Broke minecraft:diamond_ore\n" + MINER + "Broke minecraft:diamond_ore\nSpawned n minecraft:diamond at 1.5 64.5 0.5\n"
                + "Broke minecraft:stone\n", run("place 1 64 0 diamond_ore", "break 1 64 0", "/job choose miner", "place 1 64 0 diamond_ore",
                "break 1 64 0", "place 1 64 0 stone", "break 1 64 0").replaceAll("Spawned [1-4] ", "Spawned n "));
    }

    @Test
    void minerDigsMineralsFaster() {
        assertEquals("Breaking speed 1.0\n" + MINER + "Breaking speed 1.4\nBreaking speed 1.0\n",
                run("place 1 64 0 iron_ore", "place 2 64 0 stone", "speed 1 64 0", "/job choose miner", "speed 1 64 0", "speed 2 64 0"));
    }

    @Test
    void farmerReapsFiveOfEachFromRipeCrops() {
        assertEquals("Broke minecraft:wheat\n§a你现在是 Farmer 了！\nResult 1\nBroke minecraft:wheat\nSpawned 5 minecraft:wheat at 1.5 64.5 0.5\n"
                + "Spawned 5 minecraft:wheat_seeds at 1.5 64.5 0.5\nBroke minecraft:carrots\n", run("place 1 64 0 wheat 7", "break 1 64 0",
                "/job choose farmer", "place 1 64 0 wheat 7", "break 1 64 0", "place 1 64 0 carrots 6", "break 1 64 0"));
    }

    @Test
    void farmerMakesCropsGrowFaster() {
        String[] out = run("place 1 64 0 wheat", "tick 1 64 0 8", "/job choose farmer", "place 1 64 0 wheat", "tick 1 64 0 8").split("\n");
        // Entries 0 and 3 are the two "Age n" lines; single-digit ages compare in numeric order as
        // strings.
        assertTrue(out[3].compareTo(out[0]) > 0);
    }
}
