#!/usr/bin/env bash
# Starts the app on this machine: builds it and runs the manifest's LAUNCHER activity in
# Robolectric (stubs/host/AppHost), printing what the screen and its dialogs show.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
