#!/usr/bin/env bash
# ./start.sh JOB [TEXT...] [-D...]: boots the example host app under Robolectric with the stand-in server, presses JOB's
# button, then taps the views with the TEXTs in turn, prints what is on screen and what the server got, and writes
# target/JOB.png. -D options go on to the run. ./start.sh alone lists the jobs.
set -euo pipefail
cd "$(dirname "$0")"
bash scripts/setup.sh
job="" taps="" opts=()
for arg in "$@"; do
  case $arg in
    -D*) opts+=("$arg") ;;
    *) if [ -z "$job" ]; then job=$arg; else taps+="$arg"$'\n'; fi ;;
  esac
done
exec mvn -B -ntp test -Dtest=ExampleStart -Djob="$job" -Dtaps="$taps" \
  -Dshot="$PWD/app/target/${job:-jobs}.png" -DtrimStackTrace=true "${opts[@]}"
