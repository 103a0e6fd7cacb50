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

const ok = (data) => ({ success: '1', message: '', data });
const fail = (message) => ({ success: '0', message, data: null });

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

function serveFile(req, res) {
  const file = path.join(__dirname, 'files', path.basename(req.url.split('?')[0]));
  fs.readFile(file, (err, bytes) => {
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
    const form = Object.fromEntries(new URLSearchParams(Buffer.concat(chunks).toString('utf8')));
    const route = routes[req.url.split('?')[0].replace(/^\/+/, '')];
    if (!route) {
      res.writeHead(404, { 'Content-Type': 'application/json' });
      res.end(JSON.stringify(fail('Unknown endpoint')));
      return;
    }
    const trainer = trainerFor(form);
    const body = trainer ? route(form, trainer, req.headers.host) : fail('Invalid email or access token');
    res.writeHead(200, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(body));
  });
});

const port = Number(process.argv[2] || 8080);
server.listen(port, '127.0.0.1', () => console.log(`server stand-in on http://127.0.0.1:${port}/`));
