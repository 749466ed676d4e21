#!/usr/bin/env bash
# Starts the program: the stub API server, then an activity under Robolectric (see README).
# Usage: ./start.sh [Activity] [extra ...] [tap:view_id ...]
#   Activity   class name relative to com.mellevan.shoppingguide (default page.index.aindex.IndexActivity)
#   extra      name=value, name:int=5, name:long=5, name:boolean=true or name:model.SomeBean={json}
#   tap:id     a view to tap, by id, in order (tap:back returns from the screen a tap opened)
# Prints the texts on the screen and writes target/screen.png (or -Dlaunch.shot=FILE in MAVEN_OPTS).
set -e
cd "$(dirname "$0")"
bash build/install-tools.sh
activity="" extras="" taps=""
for arg in "$@"; do
  case "$arg" in
    tap:*) taps="$taps${taps:+,}${arg#tap:}" ;;
    *=*) extras="$extras${extras:+;}$arg" ;;
    *) activity="$arg" ;;
  esac
done
mvn -q -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlaunch.activity="$activity" -Dlaunch.extras="$extras" -Dlaunch.taps="$taps"
