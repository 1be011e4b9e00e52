/*
 * Checks the animal facts installed on first start: listSummaries and listDetails(0) both give the
 * five animals in name order, and each detail row matches the summary at the same index by id and
 * name.
 */
package com.seltavik.ld.dict.util;

import static org.junit.Assert.assertEquals;

import com.seltavik.ld.dict.AppStartTest;
import com.seltavik.ld.dict.model.AnimalFact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UspMasterDaoTest {

    @Test
    public void installedFactsAreListedByNameWithTheirDetailsInTheSameOrder() throws Exception {
        AppStartTest.launch();
        ArrayList<AnimalFact> summaries = UspMasterDao.getInstance().listSummaries();
        ArrayList<AnimalFact> details = UspMasterDao.getInstance().listDetails(0);
        String[] names = {"Cow", "Hummingbird", "Koala", "Octopus", "Sloth"};
        assertEquals(names.length, summaries.size());
        assertEquals(names.length, details.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], summaries.get(i).getName());
            // Rows at the same index must belong to the same fact, so the two lists can be paired
            // by position.
            assertEquals(summaries.get(i).getId(), details.get(i).getId());
            assertEquals(names[i], details.get(i).getName());
        }
        // Index 2 is Koala in the name order above.
        assertEquals("A koala sleeps up to 22 hours a day.", details.get(2).getDetail());
    }
}
