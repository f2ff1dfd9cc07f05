#!/usr/bin/env bash
# Starts the app on this machine: builds it, starts the backend stand-in on 127.0.0.1 and runs the
# manifest's LAUNCHER activity against it in Robolectric (stubs/host/AppHost), printing what the
# screen and its dialogs show. -Dcartwash.http.port=N / -Dcartwash.tcp.port=N fix the ports.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false "$@"
