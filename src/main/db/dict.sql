-- Schema and sample content of dict.db, the database the app installs on first start.
-- build/link-resources.sh turns this file into target/assets/dict.db.
CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT NOT NULL, position INTEGER);
CREATE TABLE words (id INTEGER PRIMARY KEY, name TEXT NOT NULL, category_id INTEGER REFERENCES categories(id), subcategory TEXT DEFAULT '', description TEXT DEFAULT '', image TEXT DEFAULT '', blur_image TEXT DEFAULT '', scientific_name TEXT, is_free INTEGER DEFAULT 1);
CREATE TABLE word_fields (word_id INTEGER, position INTEGER, heading TEXT, description TEXT, PRIMARY KEY(word_id, position));
CREATE TABLE word_short_terms (word_id INTEGER, position INTEGER, heading TEXT, icon TEXT, PRIMARY KEY(word_id, position));
CREATE TABLE usp_master (id INTEGER PRIMARY KEY, attribute1 TEXT, attribute2 TEXT, attribute3 TEXT);
CREATE TABLE usp_data (id INTEGER PRIMARY KEY, data_set TEXT, name TEXT, image TEXT, position INTEGER, value1 TEXT, value2 TEXT, value3 TEXT, value4 TEXT, value5 TEXT, value6 TEXT, value7 TEXT, value8 TEXT, value9 TEXT, value10 TEXT);
CREATE TABLE usp_fields (data_set TEXT, field_no INTEGER, title TEXT, PRIMARY KEY(data_set, field_no));
CREATE TABLE events (id INTEGER PRIMARY KEY, month INTEGER, day INTEGER, year INTEGER, event TEXT);
CREATE TABLE quotes (id INTEGER PRIMARY KEY, category TEXT, subcategory TEXT DEFAULT '', term TEXT, detail TEXT);
CREATE TABLE timeline_items (id INTEGER PRIMARY KEY, label TEXT, term_id INTEGER, term_name TEXT, image TEXT, position INTEGER);
CREATE TABLE news (id INTEGER PRIMARY KEY, title TEXT, description TEXT, url TEXT);
CREATE TABLE quiz_results (id INTEGER PRIMARY KEY AUTOINCREMENT, quiz_type INTEGER, title TEXT, first_attempt INTEGER, second_attempt INTEGER, third_attempt INTEGER, wrong_count INTEGER, right_count INTEGER, total_count INTEGER, bar_value REAL, percentage REAL, momentum TEXT DEFAULT '', growth INTEGER DEFAULT 0);
CREATE TABLE favorites (word_id INTEGER PRIMARY KEY, source INTEGER, added_at INTEGER);
CREATE TABLE favorite_quiz_info (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, info TEXT);
CREATE TABLE selected_categories (name TEXT PRIMARY KEY);
CREATE TABLE cross_apps (id TEXT PRIMARY KEY, name TEXT, icon_url TEXT, app_url TEXT, fact_interval INTEGER, flyer_interval INTEGER, show_in_menu INTEGER, show_as_flyer INTEGER, flyer_image TEXT, position INTEGER);
CREATE TABLE cross_app_records (id TEXT PRIMARY KEY, name TEXT, app_url TEXT, clicked_at INTEGER);

INSERT INTO categories VALUES (1, 'Mammals', 1), (2, 'Birds', 2), (3, 'Reptiles', 3), (4, 'Fish', 4);

INSERT INTO words VALUES
 (1, 'Lion', 1, 'Big cats', 'The lion is a large cat of the African savanna that lives in groups called prides.', 'lion.png', 'lion_blur.png', 'Panthera leo', 1),
 (2, 'Tiger', 1, 'Big cats', 'The tiger is the largest cat and hunts alone in the forests of Asia.', 'tiger.png', 'tiger_blur.png', 'Panthera tigris', 1),
 (3, 'African Elephant', 1, 'Herbivores', 'The elephant is the largest land animal and uses its trunk to drink and to feed.', 'elephant.png', '', 'Loxodonta africana', 1),
 (4, 'Giraffe', 1, 'Herbivores', 'The giraffe is the tallest animal and eats leaves from high branches.', 'giraffe.png', '', 'Giraffa camelopardalis', 0),
 (5, 'Bald Eagle', 2, 'Birds of prey', 'The eagle is a bird of prey with sharp eyes that catches fish from rivers.', 'eagle.png', 'eagle_blur.png', 'Haliaeetus leucocephalus', 1),
 (6, 'Emperor Penguin', 2, 'Seabirds', 'The penguin is a bird that cannot fly but swims fast in cold seas.', 'penguin.png', '', 'Aptenodytes forsteri', 1),
 (7, 'Ostrich', 2, '', 'The ostrich is the largest bird and runs faster than a horse.', 'ostrich.png', '', 'Struthio camelus', 0),
 (8, 'Nile Crocodile', 3, '', 'The crocodile waits in rivers with only its eyes above the water.', 'crocodile.png', 'crocodile_blur.png', 'Crocodylus niloticus', 1),
 (9, 'Green Turtle', 3, '', 'The turtle carries a hard shell and returns to the beach where it hatched to lay eggs.', 'turtle.png', '', 'Chelonia mydas', 1),
 (10, 'King Cobra', 3, '', 'The cobra is the longest venomous snake and spreads a hood when it is threatened.', 'cobra.png', '', 'Ophiophagus hannah', 0),
 (11, 'Great White Shark', 4, '', 'The shark is a fish with rows of teeth that are replaced all its life.', 'shark.png', '', 'Carcharodon carcharias', 1),
 (12, 'Clownfish', 4, '', 'The clownfish lives among the stinging arms of a sea anemone.', 'clownfish.png', '', 'Amphiprioninae', 1);

INSERT INTO word_fields VALUES
 (1, 1, 'Habitat', 'Savanna and grassland'), (1, 2, 'Diet', 'Zebra, antelope, buffalo'), (1, 3, 'Lifespan', '10 to 14 years'),
 (2, 1, 'Habitat', 'Forests and mangroves'), (2, 2, 'Diet', 'Deer and wild pigs'),
 (3, 1, 'Habitat', 'Savanna and forest'), (3, 2, 'Diet', 'Grass, bark and fruit'),
 (4, 1, 'Habitat', 'Open woodland'), (4, 2, 'Diet', 'Acacia leaves'),
 (5, 1, 'Habitat', 'Lakes and rivers'), (5, 2, 'Diet', 'Fish'),
 (6, 1, 'Habitat', 'Antarctic ice'), (6, 2, 'Diet', 'Fish and krill'),
 (7, 1, 'Habitat', 'Dry plains'), (8, 1, 'Habitat', 'Rivers and lakes'), (9, 1, 'Habitat', 'Warm seas'),
 (10, 1, 'Habitat', 'Rain forest'), (11, 1, 'Habitat', 'Coastal seas'), (12, 1, 'Habitat', 'Coral reefs');

INSERT INTO word_short_terms VALUES
 (1, 1, 'Carnivore', 'default_image'), (1, 2, 'Lives in groups', 'default_image'),
 (2, 1, 'Carnivore', 'default_image'), (3, 1, 'Herbivore', 'default_image'), (5, 1, 'Can fly', 'default_image');

INSERT INTO usp_master VALUES
 (1, 'Octopus', 'An octopus has three hearts and blue blood.', 'Molluscs'),
 (2, 'Hummingbird', 'A hummingbird can fly backwards.', 'Birds'),
 (3, 'Sloth', 'A sloth can hold its breath longer than a dolphin.', 'Mammals'),
 (4, 'Cow', 'Cows have best friends and get stressed when they are apart.', 'Mammals'),
 (5, 'Koala', 'A koala sleeps up to 22 hours a day.', 'Mammals');

INSERT INTO usp_fields VALUES
 ('People', 1, 'Known for'), ('People', 2, 'Born'),
 ('Topics', 1, 'Summary'),
 ('Features', 1, 'What it does');

INSERT INTO usp_data (id, data_set, name, image, position, value1, value2) VALUES
 (1, 'People', 'Jane Goodall', 'goodall.png', 1, 'Studied chimpanzees in Gombe', '1934'),
 (2, 'People', 'Charles Darwin', 'darwin.png', 2, 'Theory of evolution by natural selection', '1809'),
 (3, 'People', 'David Attenborough', 'attenborough.png', 3, 'Wildlife films', '1926'),
 (4, 'Topics', 'Migration', 'migration.png', 1, 'Many animals travel far each year to find food or to breed.', NULL),
 (5, 'Topics', 'Camouflage', 'camouflage.png', 2, 'Colours and patterns hide animals from predators and prey.', NULL),
 (6, 'Features', 'Dictionary of animals with pictures', '', 1, 'Browse animals by category.', NULL),
 (7, 'Features', 'Quizzes and puzzles', '', 2, 'Test what you know.', NULL),
 (8, 'Features', 'Favourites', '', 3, 'Keep the animals you like.', NULL);

INSERT INTO events VALUES
 (1, 1, 14, 2019, 'A new frog species is described in the Andes.'),
 (2, 3, 3, 2014, 'World Wildlife Day is first held.'),
 (3, 4, 22, 1970, 'The first Earth Day is held.'),
 (4, 10, 4, 1931, 'World Animal Day is first celebrated.'),
 (5, 12, 4, 2012, 'Wildlife Conservation Day is first observed.');

INSERT INTO quotes VALUES
 (1, 'Mammals', '', 'Lion', 'The lion sleeps up to twenty hours a day.'),
 (2, 'Mammals', '', 'Elephant', 'An elephant never forgets a water hole.'),
 (3, 'Birds', '', 'Eagle', 'An eagle sees a rabbit from three kilometres away.');

INSERT INTO timeline_items VALUES
 (1, 'Big cats', 1, 'Lion', 'lion.png', 1),
 (2, 'Big cats', 2, 'Tiger', 'tiger.png', 2),
 (3, 'Sea life', 11, 'Great White Shark', 'shark.png', 3),
 (4, 'Sea life', 12, 'Clownfish', 'clownfish.png', 4);

INSERT INTO news VALUES
 (1, 'Tiger numbers rise', 'A new count finds more wild tigers than ten years ago.', 'https://news.example/tigers'),
 (2, 'Penguins in the snow', 'Emperor penguin colonies can be seen from space.', 'https://news.example/penguins'),
 (3, 'Elephants remember', 'Elephants find old water holes years after their last visit.', 'https://news.example/elephants'),
 (4, 'Wolves return', 'Wolf packs are back in forests they left a century ago.', 'https://news.example/wolves'),
 (5, 'Owls at night', 'Owls hear a mouse moving under the snow.', 'https://news.example/owls'),
 (6, 'Dolphin names', 'Dolphins answer to their own whistle.', 'https://news.example/dolphins'),
 (7, 'Bees and flowers', 'Bees learn which flowers give the most nectar.', 'https://news.example/bees'),
 (8, 'Giraffe sleep', 'Giraffes sleep less than two hours a day.', 'https://news.example/giraffes'),
 (9, 'Turtle journeys', 'Sea turtles swim back to the beach where they hatched.', 'https://news.example/turtles'),
 (10, 'Parrot talk', 'Parrots can learn more than a hundred words.', 'https://news.example/parrots');
