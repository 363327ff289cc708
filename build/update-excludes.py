#!/usr/bin/env python3
"""Rewrites the list of first-commit files that the build leaves out (maven-compiler-plugin's excludes in
pom.xml): compiles every file under src/main/java with stubs/ and the R classes, drops the files that
don't compile until the rest compile, and lists those. Run from the project's root once a left-out file compiles."""
import glob, os, re, shutil, subprocess, sys
subprocess.run(['mvn', '-q', '-o', 'generate-sources', 'dependency:build-classpath',
                '-Dmdep.outputFile=target/classpath.txt'], check=True)
cp = open('target/classpath.txt').read().strip().split(':')
# the support library's classes only: target/classes may hold classes of files now left out
cp = ':'.join([p for p in cp if p.endswith('.jar')] + ['target/aar-classes'])
src = sorted(os.path.relpath(p, 'src/main/java') for p in glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True))
included = set(src)
shutil.rmtree('target/excludes-check', ignore_errors=True)
os.makedirs('target/excludes-check')
while True:
    with open('target/excludes-files.txt', 'w') as f:
        f.write('\n'.join(['src/main/java/' + p for p in sorted(included)] + extra))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', 'target/excludes-check',
                        '-cp', cp, '@target/excludes-files.txt'], capture_output=True, text=True)
    bad = set(os.path.relpath(m, 'src/main/java') for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad & included:
        if bad or r.returncode:
            sys.exit('errors outside src/main/java:\n' + r.stderr[:5000])
        break
    included -= bad
excluded = [p for p in src if p not in included]
pom = open('pom.xml').read()
lines = ''.join('            <exclude>%s</exclude>\n' % p for p in excluded)
pom = re.sub(r'(First-commit files that don\'t compile yet.*?\n\s*<excludes>\n).*?(\s*</excludes>)',
             lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d first-commit files compile; %d left out' % (len(included), len(src), len(excluded)))
