#!/usr/bin/env bash
# Builds the app from a clean state and runs all tests.
set -e
cd "$(dirname "$0")"
bash build/install-tools.sh
mvn -B clean test "$@"
