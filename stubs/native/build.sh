#!/bin/sh
# Builds each stubs/native/NAME.c or NAME.cpp into OUT/libNAME.so (run by the Maven build).
# A file's first lines may hold "LDLIBS: <flags>" and "CFLAGS: <flags>" comments (shell expansion applies,
# e.g. CFLAGS: $(pkg-config --cflags opencv4)).
# Use: build.sh OUT JAVA_HOME
set -e
src=$(cd "$(dirname "$0")" && pwd); out=$1; jdk=$2
mkdir -p "$out"
for f in "$src"/*.c "$src"/*.cpp; do
  [ -f "$f" ] || continue
  name=$(basename "${f%.*}"); so="$out/lib$name.so"
  [ "$so" -nt "$f" ] && [ -z "$(find "$src" -name '*.h' -newer "$so")" ] && continue
  flag() { head -n 5 "$f" | sed -n "s/.*$1:\(.*\)/\1/p" | sed 's/\*\/.*//'; }
  cflags=$(eval echo "$(flag CFLAGS)"); ldlibs=$(eval echo "$(flag LDLIBS)")
  case "$f" in *.cpp) cc=g++;; *) cc=gcc;; esac
  echo "native: $cc lib$name.so"
  $cc -O2 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" $cflags -o "$so.tmp" "$f" $ldlibs
  mv "$so.tmp" "$so"
done
