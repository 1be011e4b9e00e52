/*
 * Checks the data layer against the content installed by launch: that the database exists only
 * after launch, what the quiz pool draws for each game play and category, how words, options,
 * terms and search results are chosen, and what the result and favourites store keeps. drawAll
 * empties the random pool into a set and fails on any repeat, so a pool that gives a word twice or
 * never ends shows up as a failure. Every test calls launch first, and the first test shows why:
 * before it getDatabase throws.
 */
package com.seltavik.ld.dict.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.SQLException;

import com.seltavik.ld.dict.AppStartTest;
import com.seltavik.ld.dict.archit.repository.TermRepository;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.seltavik.ld.dict.model.QuizResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules of the data layer the screens rest on, on the content the app installs itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    /**
     * Draws until the pool returns 0, which marks it empty; a repeated id fails at once.
     */
    private static Set<Integer> drawAll(DataRepository data, int gamePlay) {
        Set<Integer> drawn = new HashSet<>();
        for (int id = data.getRandomQuizWordId(gamePlay, 0); id != 0; id = data.getRandomQuizWordId(gamePlay, 0)) {
            assertTrue("drawn twice: " + id, drawn.add(id));
        }
        return drawn;
    }

    private static Set<Integer> set(Integer... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    @Test
    public void databaseIsMissingUntilTheFirstStartInstallsIt() throws Exception {
        // Before launch there is no database, so getDatabase must throw SQLException.
        try {
            DataRepository.getInstance().getDatabase();
            fail("no database before the first start");
        } catch (SQLException expected) {
        }
        AppStartTest.launch();
        // Null categories means all categories, which gives all 12 installed words.
        assertEquals(12, DataRepository.getInstance().getWordIdsForCategories(null).size());
    }

    @Test
    public void quizPoolGivesEachWordOnceThenZero() throws Exception {
        AppStartTest.launch();
        DataRepository data = DataRepository.getInstance();
        // Each draw run starts with prepareQuizData, so every run draws from a full pool.
        data.prepareQuizData();
        assertEquals(12, drawAll(data, 0).size());
        data.prepareQuizData();
        // Game play 1 draws only words 1, 2, 5 and 8.
        assertEquals(set(1, 2, 5, 8), drawAll(data, 1));
        data.prepareQuizData();
        ArrayList<String> birds = new ArrayList<>(Arrays.asList("Birds"));
        Set<Integer> drawn = new HashSet<>();
        // Drawing from the Birds category alone gives words 5, 6 and 7, then 0.
        for (int id = data.getRandomQuizWordIdFromCategories(birds); id != 0; id = data.getRandomQuizWordIdFromCategories(birds)) {
            drawn.add(id);
        }
        assertEquals(set(5, 6, 7), drawn);
    }

    @Test
    public void wordsAreChosenByCategoryAndContent() throws Exception {
        AppStartTest.launch();
        DataRepository data = DataRepository.getInstance();
        ArrayList<String> reptiles = new ArrayList<>(Arrays.asList("Reptiles"));
        assertEquals(set(8, 9, 10), new HashSet<>(data.getWordIdsForCategories(reptiles)));
        assertEquals(2, data.getQuestionCount(new ArrayList<>(Arrays.asList("Fish"))));
        // The count argument caps the pick: 2 of the 3 reptiles.
        assertEquals(2, data.getQuizWordIds(reptiles, 2).size());
        // Only words whose description holds their own name can be blanked out.
        assertEquals(set(1, 2, 4, 7, 12), new HashSet<>(data.getFillInTheBlankWordIds(null, 20)));
        List<Integer> options = data.getOptionWordIds(1);
        assertEquals(4, options.size());
        assertFalse(options.contains(1));
        // Four options for word 1, never word 1 itself, and the first three are words 2, 3 and 4.
        assertEquals(set(2, 3, 4), new HashSet<>(options.subList(0, 3)));
    }

    @Test
    public void termsAreFoundByCategorySubcategoryAndWordStart() throws Exception {
        AppStartTest.launch();
        List<FavoriteTerm> bigCats = TermRepository.getInstance().getTerms("Mammals", "Big cats").getValue();
        assertEquals(Arrays.asList("Lion", "Tiger"), Arrays.asList(bigCats.get(0).getName(), bigCats.get(1).getName()));
        // A null subcategory gives every term in Mammals, 4 of them.
        assertEquals(4, TermRepository.getInstance().getTerms("Mammals", null).getValue().size());
        assertEquals(Arrays.asList("Big cats", "Herbivores"), DataRepository.getInstance().getSubCategories("Mammals"));
        // Search matches the start of any word in a name: "eag" finds "Bald Eagle" while "agle",
        // inside a word, finds nothing.
        ArrayList<FavoriteTerm> found = DataRepository.getInstance().searchWords("eag");
        assertEquals(1, found.size());
        assertEquals("Bald Eagle", found.get(0).getName());
        assertTrue(DataRepository.getInstance().searchWords("agle").isEmpty());
    }

    @Test
    public void scoreCardKeepsTheLastFiveResultsOfEachQuizType() throws Exception {
        AppStartTest.launch();
        QuizResultStore store = QuizResultStore.getInstance();
        // Seven type-1 results, 01,Dec to 07,Dec, and one type-0 result.
        for (int i = 1; i <= 7; i++) {
            store.saveResult("0" + i + ",Dec", i, 0, 0, 10 - i, i, 10, i * 10.0, i * 10, 1);
        }
        store.saveResult("01,Jan", 0, 0, 0, 5, 5, 10, 50, 50, 0);
        // Trimming type 1 keeps its newest five, 03,Dec to 07,Dec, oldest first, and leaves type 0
        // alone.
        store.trimResults(1);
        ArrayList<QuizResult> results = store.getResults(1);
        assertEquals(5, results.size());
        assertEquals("03,Dec", results.get(0).getTitle());
        assertEquals("07,Dec", results.get(4).getTitle());
        assertEquals(1, store.getResults(0).size());
        // Momentum text and growth are saved by quiz id onto that one result.
        store.saveMomentum(results.get(4).getQuizId(), "Growth 10%", 1);
        assertEquals("Growth 10%", store.getResults(1).get(4).getMomentum());
        assertEquals(1, store.getResults(1).get(4).getGrowth());
    }

    @Test
    public void favouritesFromAQuizKeepEarlierOnesAndListTheLatestFirst() throws Exception {
        AppStartTest.launch();
        QuizResultStore store = QuizResultStore.getInstance();
        store.addFavorite(0, 3);
        // Gives the later additions a later time than the first, so the newest-first order is
        // decided.
        Thread.sleep(5);
        store.addFavoriteWords(new ArrayList<>(Arrays.asList(3, 5)));
        // Word 3, added twice, is held once, with 5 listed before 3.
        assertEquals(Arrays.asList(5, 3), store.getFavoriteIds());
        assertTrue(store.isFavorite(3));
        store.removeFavorite(3);
        assertFalse(store.isFavorite(3));
        assertEquals(Arrays.asList(5), store.getFavoriteIds());
    }
}
