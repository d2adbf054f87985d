#!/usr/bin/env bash
# Runs the app against the stand-ins: installs the Firebase stand-in's Node packages if missing,
# starts the Firebase stand-in (port 5000, stubs/firebase-server/data.json: override on, url the
# site) and the site stand-in (port 8080) on localhost, runs the launcher AppRun under Robolectric
# (screens printed, PNGs in target/screens/), then stops both servers.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -d stubs/firebase-server/node_modules ] || (cd stubs/firebase-server && npm install --ignore-scripts --no-audit --no-fund)
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
for port in 5000 8080; do
  if listening "$port"; then echo "port $port is already in use" >&2; exit 1; fi
done
mkdir -p target
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
node stubs/firebase-server/server.js 5000 stubs/firebase-server/data.json > target/firebase-server.log 2>&1 &
pids+=($!)
node stubs/site/server.js 8080 > target/site.log 2>&1 &
pids+=($!)
for port in 5000 8080; do
  for _ in $(seq 100); do listening "$port" && break; sleep 0.2; done
  listening "$port" || { echo "no stand-in listens on port $port (see target/*.log)" >&2; exit 1; }
done
rm -rf target/screens
mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -DfirebaseUrl=http://localhost:5000
