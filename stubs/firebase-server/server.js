// Stand-in for the app's Firebase Realtime Database (remote settings under "config",
// app list under "apps"): hands on to the npm package firebase-server, serving a JSON file
// on localhost over the Firebase websocket protocol (and REST GETs such as /config.json).
// Usage: node server.js [port=5000] [data file=data.json beside this file]
const fs = require('fs');
const path = require('path');
const FirebaseServer = require('firebase-server');

const port = Number(process.argv[2] || 5000);
const file = process.argv[3] || path.join(__dirname, 'data.json');
const data = JSON.parse(fs.readFileSync(file, 'utf8'));

// The name is the host the client is told to reconnect to: keep it this server.
new FirebaseServer({ port, address: '127.0.0.1', rest: true }, 'localhost:' + port, data);
console.log('firebase stand-in on http://localhost:' + port + ' serving ' + file);
