#!/usr/bin/env bash
# filter-sources.sh SRC LIST OUT [GLIDE_OUT]
# Copies the source tree SRC to OUT, less the files named in LIST (paths relative to SRC, one a line,
# '#' starts a comment). The compilers read OUT, so a listed file is left out of the build.
set -euo pipefail
src=$1; list=$2; out=$3
rm -rf "$out"; mkdir -p "$out"
cp -r "$src"/. "$out"/
n=0
while IFS= read -r line; do
  f=${line%%#*}; f=$(echo "$f" | xargs)
  [ -n "$f" ] || continue
  if [ -e "$out/$f" ]; then rm -rf "${out:?}/$f"; n=$((n + 1)); else echo "filter-sources: $f is listed but not in $src" >&2; fi
done < "$list"
echo "filter-sources: $n listed files left out" >&2
# Glide's annotation processor (kapt) reads only the app's @GlideModule classes
if [ -n "${4:-}" ]; then
  rm -rf "$4"; mkdir -p "$4"
  { grep -rl --include='*.kt' --include='*.java' '^@GlideModule' "$out" || true; } | while IFS= read -r f; do
    mkdir -p "$4/$(dirname "${f#"$out"/}")"; cp "$f" "$4/${f#"$out"/}"
  done
fi
