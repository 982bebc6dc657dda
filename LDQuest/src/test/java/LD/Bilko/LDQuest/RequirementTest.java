/*
 * Judges Requirement.isMet against one Quester for each logic type, for nested requirements and
 * for the number of times a marker or quest must be beaten. req pairs every marker with a time of
 * 0, so a marker counts as done once the quester has done it at least once. met builds a
 * requirement and judges it in one step.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quest.Marker.Requirement;
import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Each logic type over markers done once (once), twice (twice) and never (never).
 */
public class RequirementTest {

    private final Marker once = new Marker();
    private final Marker twice = new Marker();
    private final Marker never = new Marker();
    private final Quester quester = new Quester();

    /**
     * JUnit 4 makes a new instance for each test, so these setComplete calls, and the one in
     * countOfTimesMeansDoneMoreThanThat, do not carry over between tests.
     */
    public RequirementTest() {
        quester.setComplete(once, 1);
        quester.setComplete(twice, 2);
    }

    /** A requirement of that type and count over the markers, each needing to be done more than 0 times. */
    private static Requirement req(String type, int count, Marker... markers) {
        Requirement requirement = new Requirement();
        requirement.setType(type);
        requirement.setCountLimit(count);
        requirement.setMarkers(new ArrayList<Marker>(Arrays.asList(markers)));
        // Markers and times are paired by index, one 0 per marker: req("AND", 0, once, twice)
        // gives the times [0, 0].
        requirement.setMarkerTimes(new ArrayList<Integer>(Collections.nCopies(markers.length, 0)));
        return requirement;
    }

    private boolean met(String type, int count, Marker... markers) {
        return req(type, count, markers).isMet(quester);
    }

    @Test
    public void andNeedsAllOrNeedsOne() {
        // AND over once and twice holds because both were done; never, done 0 times, breaks it. OR
        // needs only once.
        assertTrue(met("AND", 0, once, twice));
        assertFalse(met("AND", 0, once, never));
        assertTrue(met("OR", 0, never, once));
        assertFalse(met("OR", 0, never));
    }

    @Test
    public void nandNeedsOneMissingNorNeedsAllMissing() {
        assertTrue(met("NAND", 0, once, never));
        assertFalse(met("NAND", 0, once, twice));
        assertTrue(met("NOR", 0, never));
        assertFalse(met("NOR", 0, never, once));
    }

    @Test
    public void xorNeedsExactlyOne() {
        assertTrue(met("XOR", 0, never, once));
        assertFalse(met("XOR", 0, once, twice));
        assertFalse(met("XOR", 0, never));
    }

    @Test
    public void countNeedsAtLeastMaxNeedsExactly() {
        // COUNT 2 over once and twice finds 2 done and holds, but over once and never it finds 1
        // and fails. MAX 1 holds only with exactly 1 done, not with 2 or 0.
        assertTrue(met("COUNT", 1, once, twice));
        assertTrue(met("COUNT", 2, once, twice));
        assertFalse(met("COUNT", 2, once, never));
        assertTrue(met("MAX", 1, once, never));
        assertFalse(met("MAX", 1, once, twice));
        assertFalse(met("MAX", 1, never));
    }

    @Test
    public void noTypeOrAnUnknownOneIsAlwaysMet() {
        // A null type and the unknown type SOME are both met even over never alone, and so is a
        // new Quest.
        assertTrue(met(null, 0, never));
        assertTrue(new Requirement("SOME", 0, new ArrayList<Requirement>(), new ArrayList<Quest>(), new ArrayList<Marker>())
                .isMet(quester));
        assertTrue(new Quest().isRequirementMet(quester));
    }

    @Test
    public void nestedRequirementsAreJudgedByTheirOwnType() {
        Requirement outer = req("AND", 0, once);
        outer.addRequiredRequirement(req("NOR", 0, never));
        // The inner NOR over never holds, so the outer requirement holds; the added OR over never
        // fails and takes the outer one with it.
        assertTrue(outer.isMet(quester));
        outer.addRequiredRequirement(req("OR", 0, never));
        assertFalse(outer.isMet(quester));
    }

    @Test
    public void countOfTimesMeansDoneMoreThanThat() {
        Requirement requirement = req("AND", 0, twice);
        // twice was done 2 times, more than 1, so the requirement holds; once, done 1 time, is not
        // more than 1 and fails.
        requirement.setMarkerTimes(new ArrayList<Integer>(Arrays.asList(1)));
        assertTrue(requirement.isMet(quester));
        requirement.setMarkers(new ArrayList<Marker>(Arrays.asList(once)));
        assertFalse(requirement.isMet(quester));
        Quest quest = new Quest();
        quester.setComplete(quest, 2);
        // A quest done 2 times against a time of 1 meets an OR that has no markers.
        requirement = req("OR", 0);
        requirement.setQuests(new ArrayList<Quest>(Arrays.asList(quest)));
        requirement.setQuestTimes(new ArrayList<Integer>(Arrays.asList(1)));
        assertTrue(requirement.isMet(quester));
    }
}
