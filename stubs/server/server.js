/*
 * Stand-in for the app's server (outside code that can't be had here): Node.js, no packages.
 * An in-memory store seeded from seed.json beside this file; only the endpoints the app calls,
 * each doing the real work. Every request is a form POST carrying the trainer's email and
 * access_token; one that matches no seeded trainer gets success "0" (the sign-in stand-in).
 *
 *   node stubs/server/server.js [port]      (default 8080)
 */
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const store = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
store.uploads = {};

const ok = (data) => ({ success: '1', message: '', data });
const nextId = () => String(store.next_id++);
const fail = (message) => ({ success: '0', message, data: null });

// A form as an object; keys ending in [] collect every value.
function parseForm(text) {
  const form = {};
  for (const [key, value] of new URLSearchParams(text)) {
    if (key.endsWith('[]')) (form[key] = form[key] || []).push(value);
    else form[key] = value;
  }
  return form;
}

// The multipart form of an upload: its text fields, and the file as { bytes, type }.
function parseMultipart(body, contentType) {
  const boundary = '--' + /boundary=(?:"([^"]+)"|([^;]+))/.exec(contentType).slice(1).find(Boolean);
  const form = {};
  let start = body.indexOf(boundary);
  while (start >= 0) {
    const next = body.indexOf(boundary, start + boundary.length);
    if (next < 0) break;
    const part = body.subarray(start + boundary.length + 2, next - 2);
    const split = part.indexOf('\r\n\r\n');
    const headers = part.subarray(0, split).toString('utf8');
    const content = part.subarray(split + 4);
    const name = /name="([^"]*)"/.exec(headers)[1];
    if (/filename=/.test(headers)) {
      const type = /Content-Type:\s*(\S+)/i.exec(headers);
      form[name] = { bytes: Buffer.from(content), type: type ? type[1] : 'application/octet-stream' };
    } else {
      form[name] = content.toString('utf8');
    }
    start = next;
  }
  return form;
}

// The entries of order[0][type], order[0][id], ... as [{ type, id }].
function pairs(form, name) {
  const list = [];
  for (const key of Object.keys(form)) {
    const m = new RegExp(`^${name}\\[(\\d+)\\]\\[(\\w+)\\]$`).exec(key);
    if (m) (list[m[1]] = list[m[1]] || {})[m[2]] = form[key];
  }
  return list.filter(Boolean);
}

function trainerFor(form) {
  return store.trainers.find((t) => t.email === form.email && t.access_token === form.access_token);
}

// Stored image paths are served by this server; the app gets them as full addresses.
function withImage(recipe, host) {
  return Object.assign({}, recipe, { image: recipe.image && `http://${host}/${recipe.image}` });
}

// The list row of a recipe, derived from its stored details.
function recipeItem(recipe) {
  const serving = (recipe.serving_sizes && recipe.serving_sizes.serving) || {};
  return {
    recipe_id: recipe.recipe_id,
    recipe_name: recipe.recipe_name,
    recipe_description: recipe.recipe_description,
    recipe_image: recipe.image,
    recipe_types: recipe.recipe_types,
    recipe_nutrition: {
      calories: serving.calories,
      carbohydrate: serving.carbohydrate,
      fat: serving.fat,
      protein: serving.protein,
    },
    recipe_ingredients: { ingredient: (recipe.foods || []).map((f) => f.food.ingredient_description) },
  };
}

const routes = {
  'recipes/my_recipes': (form, trainer, host) => ok({
    recipes: store.recipes.filter((r) => r.owner_id === trainer.id).map((r) => recipeItem(withImage(r, host))),
  }),
  'recipes/catalog': (form, trainer, host) => ok({
    recipes: store.recipes.filter((r) => r.owner_type === 'catalog').map((r) => recipeItem(withImage(r, host))),
  }),
  'recipes/detail': (form, trainer, host) => {
    const recipe = store.recipes.find((r) => r.recipe_id === form.recipe_id
      && (r.owner_type === 'catalog' || r.owner_id === trainer.id));
    return recipe ? ok({ recipe: withImage(recipe, host) }) : fail('Recipe not found');
  },
};

// ---- Workouts. A workout keeps its routine as items in order: headings, and assigned exercises
// with their sets; exercises that share a superset color stand together.

const workoutOf = (trainer, eventId) =>
  store.workouts.find((w) => w.trainer_id === trainer.id && w.event_id === eventId);
const allItems = (trainer) => store.workouts.filter((w) => w.trainer_id === trainer.id)
  .flatMap((w) => w.items.map((item) => ({ workout: w, item })));
const findExercise = (trainer, type, id) =>
  allItems(trainer).find(({ item }) => item.kind === 'exercise' && item.type === type && item.id === id);
const findHeading = (trainer, id) =>
  allItems(trainer).find(({ item }) => item.kind === 'heading' && item.id === id);

// A set's amrap and rep_range flags follow the exercise's tracked items.
const modeFlags = (item) => ({
  amrap: item.tracked_items.includes('amrap') ? 1 : 0,
  rep_range: item.tracked_items.includes('rep_range') ? 1 : 0,
});

function newSet(item) {
  return Object.assign({ id: Number(nextId()), assigned: {}, result: {}, complete: 0 }, modeFlags(item));
}

function resize(item, count) {
  while (item.sets.length < count) item.sets.push(newSet(item));
  item.sets.length = Math.max(1, Math.min(count, item.sets.length));
}

function exerciseJson(item) {
  return {
    exercise_id: item.id, exercise_db_id: item.exercise_db_id, name: item.name, type: item.type,
    sets: item.sets.length, superset: item.color ? 1 : 0, tracked_items: item.tracked_items,
    preview_src: item.preview_src, demo_link: item.demo_link, youtube_id: item.youtube_id,
    set_data: item.sets.map((set, i) => ({
      id: set.id, type: item.type, complete: set.complete, set_number: i + 1, assigned: set.assigned,
      result: set.result, result_video_url: set.result_video_url, amrap: set.amrap, rep_range: set.rep_range,
    })),
  };
}

function workoutJson(w) {
  const routine = [];
  const exercises = {};
  const cardio = {};
  for (const item of w.items) {
    if (item.kind === 'heading') {
      routine.push({ id: item.id, type: 'heading', heading: item.heading });
      continue;
    }
    (item.type === 'cardio' ? cardio : exercises)[item.id] = exerciseJson(item);
    const pair = { type: item.type, id: item.id };
    const last = routine[routine.length - 1];
    if (item.color && last && last.type === 'superset' && last.color === item.color) last.exercise_ids.push(pair);
    else if (item.color) routine.push({ id: `superset-${item.color}`, type: 'superset', color: item.color, exercise_ids: [pair] });
    else routine.push({ id: `exercise-${item.id}`, type: 'single', exercise_ids: [pair] });
  }
  const fields = ['event_id', 'workout_id', 'client_id', 'date', 'event_type', 'title', 'description', 'trainer_note',
    'thumbnail', 'compact_mode', 'keep_pdf', 'keep_images', 'is_archive', 'share_link', 'folder_id', 'event_icon',
    'event_link', 'event_name', 'event_link_name'];
  const json = Object.fromEntries(fields.map((f) => [f, w[f]]));
  json.images = (w.images || []).map((id) => ({ id, url: `files/${id}` }));
  return Object.assign(json, { routine, exercises, cardio });
}

const DETAILS = ['title', 'date', 'description', 'trainer_note', 'thumbnail', 'image_width', 'image_height'];
const answerWorkout = (w) => (w ? ok(workoutJson(w)) : fail('Workout not found'));

function libraryItem(id) {
  const entry = store.library.find((e) => e.exercise_id === String(id));
  if (!entry) return null;
  return {
    kind: 'exercise', type: entry.type, exercise_db_id: Number(entry.exercise_id), name: entry.name,
    tracked_items: entry.tracked_items.slice(), preview_src: entry.preview_src, demo_link: entry.demo_link,
    youtube_id: entry.youtube_id,
  };
}

Object.assign(routes, {
  'workouts/create': (form, trainer) => {
    const w = {
      event_id: nextId(), workout_id: nextId(), trainer_id: trainer.id, client_id: form.client_id,
      event_type: 'workout', is_favorite: Number(form.is_favorite || 0), compact_mode: 0, items: [], clients: [],
      keep_pdf: 0, keep_images: 0, is_archive: 0, images: [],
    };
    DETAILS.forEach((f) => { if (form[f] !== undefined) w[f] = form[f]; });
    store.workouts.push(w);
    return answerWorkout(w);
  },
  'workouts/update': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    if (w) DETAILS.forEach((f) => { if (form[f] !== undefined) w[f] = form[f]; });
    return answerWorkout(w);
  },
  'workouts/get': (form, trainer) => answerWorkout(workoutOf(trainer, form.event_id)),
  'workouts/order': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    if (!w) return fail('Workout not found');
    const ordered = [];
    for (const pair of pairs(form, 'order')) {
      const item = w.items.find((i) => (pair.type === 'heading' ? i.kind === 'heading' : i.kind === 'exercise'
        && i.type === pair.type) && i.id === pair.id);
      if (item && !ordered.includes(item)) ordered.push(item);
    }
    w.items = ordered.concat(w.items.filter((i) => !ordered.includes(i)));
    return answerWorkout(w);
  },
  'workouts/compact_mode': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    if (w) w.compact_mode = Number(form.compact_mode);
    return answerWorkout(w);
  },
  'workouts/delete': (form, trainer) => {
    const ids = form['event_ids[]'] || [];
    store.workouts = store.workouts.filter((w) => !(w.trainer_id === trainer.id && ids.includes(w.event_id)));
    return ok(null);
  },
  'events/additional_options': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    if (!w) return fail('Event not found');
    ['share_link', 'folder_id', 'event_icon', 'date', 'event_link', 'event_name', 'event_link_name']
      .forEach((f) => { if (form[f] !== undefined) w[f] = form[f]; });
    ['keep_pdf', 'keep_images', 'is_archive'].forEach((f) => { if (form[f] !== undefined) w[f] = Number(form[f]); });
    w.images = Object.keys(form).filter((k) => /^images\[\d+\]$/.test(k)).map((k) => form[k]);
    return ok(null);
  },
  'supersets/create': (form, trainer) => {
    const found = pairs(form, 'exercises').map((p) => findExercise(trainer, p.type, p.id)).filter(Boolean);
    if (found.length < 2) return fail('Choose at least two exercises');
    const w = found[0].workout;
    if (found.some((f) => f.workout !== w)) return fail('The exercises are in different workouts');
    const color = nextId();
    const members = found.map((f) => f.item);
    const at = w.items.indexOf(members[0]);
    members.forEach((item) => { item.color = color; });
    const rest = w.items.filter((i) => !members.includes(i));
    rest.splice(rest.indexOf(w.items.slice(0, at).reverse().find((i) => !members.includes(i))) + 1, 0, ...members);
    w.items = rest;
    return answerWorkout(w);
  },
  'supersets/split': (form, trainer) => {
    const w = store.workouts.find((x) => x.trainer_id === trainer.id && x.workout_id === form.workout_id);
    if (w) w.items.forEach((item) => { if (item.color === form.color) delete item.color; });
    return answerWorkout(w);
  },
  'supersets/delete': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    if (w) w.items = w.items.filter((item) => item.color !== form.color);
    return answerWorkout(w);
  },
  'supersets/sets': (form, trainer) => {
    const found = findExercise(trainer, form.type, form.exercise_id);
    const count = parseInt(form.sets, 10);
    if (!found || !(count > 0)) return fail('Exercise not found');
    found.workout.items.filter((i) => i === found.item || (found.item.color && i.color === found.item.color))
      .forEach((item) => resize(item, Math.min(count, 30)));
    return answerWorkout(found.workout);
  },
  'headings/create': (form, trainer) => {
    const w = store.workouts.find((x) => x.trainer_id === trainer.id
      && (x.workout_id === form.workout_id || x.event_id === form.workout_id));
    if (!w) return fail('Workout not found');
    const heading = { kind: 'heading', id: nextId(), heading: form.name, order: Number(form.order) };
    w.items.push(heading);
    return ok({ heading: { id: heading.id, type: 'heading', heading: heading.heading } });
  },
  'headings/edit': (form, trainer) => {
    const found = findHeading(trainer, form.heading_id);
    if (!found) return fail('Heading not found');
    found.item.heading = form.name;
    return ok({ heading: { id: found.item.id, type: 'heading', heading: found.item.heading } });
  },
  'headings/remove': (form, trainer) => {
    const found = findHeading(trainer, form.heading_id);
    if (!found) return fail('Heading not found');
    found.workout.items = found.workout.items.filter((i) => i !== found.item);
    return ok({ heading: { id: found.item.id, type: 'heading', heading: found.item.heading } });
  },
  'exercises/library': () => ok({
    exercises: store.library.map((e) => ({ exercise_id: e.exercise_id, name: e.name, type: e.type })),
  }),
  'exercises/add': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    const item = libraryItem(form.exercise_id);
    if (!w || !item) return fail('Exercise not found');
    item.id = nextId();
    item.sets = [];
    resize(item, 3);
    w.items.push(item);
    return ok({ exercise: exerciseJson(item) });
  },
  'exercises/swap': (form, trainer) => {
    const found = findExercise(trainer, form.type, form.assigned_id);
    const replacement = libraryItem(form.exercise_id);
    if (!found || !replacement) return fail('Exercise not found');
    Object.assign(found.item, replacement);
    found.item.sets.forEach((set) => Object.assign(set, modeFlags(found.item)));
    return ok({ exercise: exerciseJson(found.item) });
  },
  'exercises/delete': (form, trainer) => {
    const found = findExercise(trainer, form.type, form.exercise_id);
    if (!found) return fail('Exercise not found');
    found.workout.items = found.workout.items.filter((i) => i !== found.item);
    return answerWorkout(found.workout);
  },
  'exercises/update_set': (form, trainer) => {
    const found = allItems(trainer).find(({ item }) => item.kind === 'exercise'
      && item.sets.some((set) => String(set.id) === form.set_id));
    if (!found) return fail('Set not found');
    const set = found.item.sets.find((x) => String(x.id) === form.set_id);
    for (const [key, value] of Object.entries(form)) {
      const m = /^update\[(assigned_)?(\w+)\]$/.exec(key);
      if (!m) continue;
      if (m[1]) set.assigned[m[2]] = value;
      else set[m[2]] = Number(value);
    }
    return ok({ exercise: exerciseJson(found.item) });
  },
  'exercises/set_count': (form, trainer) => {
    const found = findExercise(trainer, form.type, form.exercise_id);
    const count = parseInt(form.sets, 10);
    if (!found || !(count > 0)) return fail('Exercise not found');
    resize(found.item, Math.min(count, 30));
    return ok({ exercise: exerciseJson(found.item) });
  },
  'exercises/tracked_items': (form, trainer) => {
    const found = findExercise(trainer, form.type, form.exercise_id);
    if (!found) return fail('Exercise not found');
    found.item.tracked_items = form['tracked_items[]'] || [];
    found.item.sets.forEach((set) => Object.assign(set, modeFlags(found.item)));
    return ok({ exercise: exerciseJson(found.item) });
  },
  'exercises/history': (form, trainer) => {
    const client = store.clients.find((c) => c.id === form.client_id && c.trainer_id === trainer.id);
    const entry = store.library.find((e) => e.exercise_id === form.exercise_id);
    if (!client || !entry) return fail('Client or exercise not found');
    const results = store.results.filter((r) => r.client_id === client.id && r.exercise_id === entry.exercise_id)
      .sort((a, b) => a.date.localeCompare(b.date)).map((r) => ({ date: r.date, result: r.result }));
    return ok({ exercise_name: entry.name, results });
  },
  'files/upload': (form) => {
    if (!form.image || !form.image.bytes) return fail('No image');
    const id = `upload-${nextId()}`;
    store.uploads[id] = form.image;
    return ok({ id, url: `files/${id}` });
  },
  'clients/list': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    return ok(store.clients.filter((c) => c.trainer_id === trainer.id).map((c) => ({
      id: c.id, name: c.name, selected: w && w.clients.includes(c.id) ? 1 : 0,
    })));
  },
  'events/clients': (form, trainer) => {
    const w = workoutOf(trainer, form.event_id);
    if (!w) return fail('Event not found');
    const own = store.clients.filter((c) => c.trainer_id === trainer.id).map((c) => c.id);
    w.clients = (form['client_ids[]'] || []).filter((id) => own.includes(id));
    return ok(null);
  },
});

function serveFile(req, res) {
  const name = path.basename(req.url.split('?')[0]);
  const upload = store.uploads[name];
  if (upload) {
    res.writeHead(200, { 'Content-Type': upload.type });
    res.end(upload.bytes);
    return;
  }
  fs.readFile(path.join(__dirname, 'files', name), (err, bytes) => {
    if (err) {
      res.writeHead(404);
      res.end();
      return;
    }
    res.writeHead(200, { 'Content-Type': 'image/png' });
    res.end(bytes);
  });
}

const server = http.createServer((req, res) => {
  if (req.method === 'GET' && req.url.startsWith('/files/')) {
    serveFile(req, res);
    return;
  }
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const body = Buffer.concat(chunks);
    const type = req.headers['content-type'] || '';
    const form = type.startsWith('multipart/') ? parseMultipart(body, type) : parseForm(body.toString('utf8'));
    const route = routes[req.url.split('?')[0].replace(/^\/+/, '')];
    if (!route) {
      res.writeHead(404, { 'Content-Type': 'application/json' });
      res.end(JSON.stringify(fail('Unknown endpoint')));
      return;
    }
    const trainer = trainerFor(form);
    const answer = trainer ? route(form, trainer, req.headers.host) : fail('Invalid email or access token');
    // Stored file names are served by this server: the app gets them as full addresses.
    const json = JSON.stringify(answer, (key, value) => (
      (key === 'thumbnail' || key === 'url') && typeof value === 'string' && value.startsWith('files/')
        ? `http://${req.headers.host}/${value}` : value));
    res.writeHead(200, { 'Content-Type': 'application/json' });
    res.end(json);
  });
});

const port = Number(process.argv[2] || 8080);
server.listen(port, '127.0.0.1', () => console.log(`server stand-in on http://127.0.0.1:${port}/`));
