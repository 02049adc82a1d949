# Developer helper: removes files (or every file under given folders) from the pom's compiler excludes.
# Usage: python3 build/unexclude.py <path> [...]   (paths relative to src/main/java, or absolute)
import os, re, sys
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
pom = os.path.join(root, 'pom.xml')
keys = []
for a in sys.argv[1:]:
    a = os.path.abspath(a) if os.path.exists(a) else a
    a = a.split('src/main/java/', 1)[-1]
    keys.append(a)
lines = open(pom).read().split('\n')
kept, removed = [], 0
for line in lines:
    m = re.match(r'\s*<exclude>(.*)</exclude>\s*$', line)
    if m and any(m.group(1) == k or (k.endswith('/') or not k.endswith('.java')) and m.group(1).startswith(k.rstrip('/') + '/') for k in keys):
        removed += 1
        continue
    kept.append(line)
open(pom, 'w').write('\n'.join(kept))
print('unexcluded', removed)
